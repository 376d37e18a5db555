/*
 * Network exception tagged ApiError.eERR_NETWORK_NOT_CONNECTED, with a message that defaults to
 * empty.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiNetworkNotConnectedException(override val message: String = "") :
    KLApiNetworkException(ApiError.eERR_NETWORK_NOT_CONNECTED, message)
