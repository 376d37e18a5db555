package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

/**
 * The device could not reach the server.
 */
open class KLApiNetworkException(val apiError: ApiError, override val message: String) : KLApiException(message)
