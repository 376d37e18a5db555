/*
 * Holds an API call's outcome as a Success value or an Error carrying a KLApiException.
 * handleResult routes it to the matching optional callback, then the completion one; response and
 * error give the present side or null.
 */
package com.zalmera.kolonbase.api.response

sealed class Result<out T> {
    data class Success<out T>(val result: T) : Result<T>()
    data class Error<out T>(val failure: KLApiException) : Result<T>()

    private fun <R> fold(
            success: (T) -> R,
            failure: (KLApiException) -> R
    ): R? = when (this) {
            is Success -> success(result)
            is Error -> failure(this.failure)
        }

    /**
     * Rp回應傳遞
     * @param onSuccess success時需要作的事
     * @param onFailure failure時需要作的事
     * @param onComplete 不管是success or failure都要作的事
     * @see onSuccess 成功的Callback
     * @see onFailure 錯誤的Callback
     */
    fun handleResult(
            onComplete: (() -> Unit)? = null,
            onFailure: ((KLApiException) -> Unit)? = null,
            onSuccess: ((T) -> Unit)? = null) {
        fold(
                success = {
                    onSuccess?.invoke(it)
                },
                failure = {
                    onFailure?.invoke(it)
                })
        // Runs last, after either branch, whether or not its callbacks were given.
        onComplete?.invoke()
    }

    /**
     * A Success may hold null, so a null here does not alone mean failure; check error.
     */
    val response: T?
        get() = when (this) {
            is Success -> result
            is Error -> null
        }

    val error: KLApiException?
        get() = when (this) {
            is Success -> null
            is Error -> failure
        }
}
