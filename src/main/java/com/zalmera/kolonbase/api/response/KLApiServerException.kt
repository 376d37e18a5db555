package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

/**
 * The server failed (HTTP 5xx).
 */
open class KLApiServerException(
    open val reqUrl: String,
    val apiError: ApiError,
    override val message: String
) : KLApiException(message)
