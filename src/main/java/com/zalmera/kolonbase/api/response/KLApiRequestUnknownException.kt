/*
 * Request exception tagged ApiError.eERR_REQUEST_UNKNOWN_ERROR. It keeps httpCode only here, and
 * that value is not passed to the base class. Because this is a data class, two instances that
 * differ only in httpCode are not equal.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiRequestUnknownException(
    override val reqUrl: String,
    override val message: String,
    val httpCode: Int
) : KLApiRequestException(reqUrl, ApiError.eERR_REQUEST_UNKNOWN_ERROR, message)
