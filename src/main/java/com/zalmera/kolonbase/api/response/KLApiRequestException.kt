package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

/**
 * The server refused the request (HTTP 4xx).
 */
open class KLApiRequestException(
    open val reqUrl: String,
    val apiError: ApiError,
    override val message: String
) : KLApiException(message)
