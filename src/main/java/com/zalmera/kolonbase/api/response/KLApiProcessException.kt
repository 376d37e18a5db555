package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.api.error.ApiError

/**
 * The call failed while it was processed: a failure code in the answer, bad JSON, a timeout.
 */
open class KLApiProcessException(
    val apiError: ApiError,
    override val message: String,
    open val code: String = ""
) : KLApiException(message)
