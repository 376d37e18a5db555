package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

/**
 * 網路失敗
 */
data class KLApiServerNotAvailableException(
    override val reqUrl: String,
    override val message: String) :
    KLApiServerException(reqUrl = reqUrl, apiError = ApiError.eERR_SERVER_NOT_AVAILABLE, message = message)
