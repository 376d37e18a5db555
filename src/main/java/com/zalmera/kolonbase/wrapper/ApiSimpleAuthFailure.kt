/*
 * Logs the KLApiException at error level and passes that same exception to the optional failed
 * callback; with no callback it only logs.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.KLApiException

import kotlinx.coroutines.InternalCoroutinesApi

import timber.log.Timber

@InternalCoroutinesApi
internal class ApiSimpleAuthFailure(
    private val failed: ((KLApiException) -> Unit)?
) : (KLApiException) -> Unit {

    override fun invoke(it: KLApiException) {
        Timber.e("Error2, $it")
        failed?.invoke(it)
    }
}
