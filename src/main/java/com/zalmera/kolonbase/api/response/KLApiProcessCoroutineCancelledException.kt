/*
 * Process exception tagged ApiError.eERR_PROCESS_COROUTINE_CANCELLED; only the message is passed
 * to the base class, with no code.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiProcessCoroutineCancelledException(
    override val message: String
) : KLApiProcessException(ApiError.eERR_PROCESS_COROUTINE_CANCELLED, message)
