/*
 * Process exception tagged ApiError.eERR_PROCESS_UNKNOWN_ERROR; only the message is passed to the
 * base class.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiProcessUnknownException(
    override val message: String
) : KLApiProcessException(ApiError.eERR_PROCESS_UNKNOWN_ERROR, message)
