/*
 * Maps a Boolean response to callbacks. Data equal to true calls success without logging. False or
 * null data is logged and reported to failed as a KLApiProcessUnknownException whose message reads
 * "data is false", null data included.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException

import kotlinx.coroutines.InternalCoroutinesApi

import timber.log.Timber

@InternalCoroutinesApi
internal class ApiUpdateFcmInfoWithoutTokenSuccess(
    private val success: (() -> Unit)?,
    private val failed: ((KLApiException) -> Unit)?
) : (IkenBase<Boolean>) -> Unit {

    override fun invoke(it: IkenBase<Boolean>) {
        if (it.data == true) {
            success?.invoke()
        } else {
            Timber.e("Error1, $it")
            failed?.invoke(KLApiProcessUnknownException("data is false"))
        }
    }
}
