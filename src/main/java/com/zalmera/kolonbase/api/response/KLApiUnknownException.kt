package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

/**
 * 不知道哪除問題
 */
data class KLApiUnknownException(val apiError: ApiError = ApiError.eERR_UNKNOWN, override val message: String = "") : KLApiException(message = message)
