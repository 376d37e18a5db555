/*
 * Maps a Boolean response to callbacks. Data equal to true is logged at debug level and calls
 * success. False or null data is logged as an error and sent to failed as a
 * KLApiProcessUnknownException.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException

import kotlinx.coroutines.InternalCoroutinesApi

import timber.log.Timber

@InternalCoroutinesApi
internal class ApiUpdateFcmInfoSuccess(
    private val success: (() -> Unit)?,
    private val failed: ((KLApiException) -> Unit)?
) : (IkenBase<Boolean>) -> Unit {

    override fun invoke(it: IkenBase<Boolean>) {
        if (it.data == true) {
            Timber.d("$it")
            success?.invoke()
        } else {
            Timber.e("Error1, $it")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
