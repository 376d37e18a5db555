/*
 * Process exception tagged ApiError.eERR_PROCESS_EXTERNAL; both the message and the code are
 * forwarded to the base class.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

data class KLApiProcessExternalException(
    override val message: String,
    override val code: String
) : KLApiProcessException(ApiError.eERR_PROCESS_EXTERNAL, message, code)
