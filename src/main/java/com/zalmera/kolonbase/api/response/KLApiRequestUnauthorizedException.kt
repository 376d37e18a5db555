/*
 * Request exception tagged ApiError.eERR_REQUEST_UNAUTHORIZED; the request URL and the message are
 * both forwarded to the base class.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiRequestUnauthorizedException(
    override val reqUrl: String,
    override val message: String
) : KLApiRequestException(reqUrl, ApiError.eERR_REQUEST_UNAUTHORIZED, message)
