/*
 * Server exception tagged ApiError.eERR_SERVER_INTERNAL_ERROR; the request URL and the message are
 * both forwarded to the base class.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiServerInternalException(
    override val reqUrl: String,
    override val message: String
) : KLApiServerException(reqUrl, ApiError.eERR_SERVER_INTERNAL_ERROR, message)
