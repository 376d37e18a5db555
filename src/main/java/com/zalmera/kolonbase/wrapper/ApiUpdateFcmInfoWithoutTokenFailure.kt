/*
 * Logs the KLApiException at error level and passes it unchanged to the optional failed callback;
 * if there is no callback, only the log remains.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.KLApiException

import kotlinx.coroutines.InternalCoroutinesApi

import timber.log.Timber

@InternalCoroutinesApi
internal class ApiUpdateFcmInfoWithoutTokenFailure(
    private val failed: ((KLApiException) -> Unit)?
) : (KLApiException) -> Unit {

    override fun invoke(it: KLApiException) {
        Timber.e("Error2, $it")
        failed?.invoke(it)
    }
}
