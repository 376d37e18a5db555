package com.zalmera.kolonbase.api.response

/**
 * Base of every error the API layer reports; the subclasses fix the ApiError kind.
 */
open class KLApiException(override val message: String = "") : Exception(message)
