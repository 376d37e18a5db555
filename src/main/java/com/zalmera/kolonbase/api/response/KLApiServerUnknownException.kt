package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

/**
 * 後端問題、網路問題
 */
data class KLApiServerUnknownException(override val reqUrl: String, override val message: String, val httpCode: Int) : KLApiServerException(reqUrl = reqUrl, apiError = ApiError.eERR_SERVER_NOT_AVAILABLE, message = message)
