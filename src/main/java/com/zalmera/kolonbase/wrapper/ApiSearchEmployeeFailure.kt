/*
 * Logs a failed employee search through Timber, then passes the same exception unchanged to the
 * optional failed callback.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.KLApiException
import timber.log.Timber

internal class ApiSearchEmployeeFailure(private val failed: ((exp: KLApiException) -> Unit)?) : (KLApiException) -> Unit {
    override fun invoke(t: KLApiException) {
        Timber.e("Error2, $t")
        failed?.invoke(t)
    }
}
