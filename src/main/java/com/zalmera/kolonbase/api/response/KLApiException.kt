package com.zalmera.kolonbase.api.response

import java.io.IOException

/**
 * Base of every error the API layer reports; the subclasses fix the ApiError kind. An IOException,
 * because ApiResInterceptor throws it from inside OkHttp, which hands only IOExceptions on to the
 * call's failure path unchanged.
 */
open class KLApiException(override val message: String = "") : IOException(message)
