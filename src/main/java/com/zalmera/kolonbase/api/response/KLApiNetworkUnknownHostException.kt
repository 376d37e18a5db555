/*
 * Network exception tagged ApiError.eERR_NETWORK_UNKNOWN_HOST, with a message that defaults to
 * empty.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiNetworkUnknownHostException(override val message: String = "") :
    KLApiNetworkException(ApiError.eERR_NETWORK_UNKNOWN_HOST, message)
