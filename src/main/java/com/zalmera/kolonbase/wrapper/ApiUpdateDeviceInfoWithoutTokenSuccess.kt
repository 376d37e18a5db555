/*
 * Maps a Boolean response to callbacks. Only data equal to true calls success, and nothing is
 * logged in that case. False or null data is logged and reported to failed as a
 * KLApiProcessUnknownException.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException

import kotlinx.coroutines.InternalCoroutinesApi

import timber.log.Timber

@InternalCoroutinesApi
internal class ApiUpdateDeviceInfoWithoutTokenSuccess(
    private val success: (() -> Unit)?,
    private val failed: ((KLApiException) -> Unit)?
) : (IkenBase<Boolean>) -> Unit {

    override fun invoke(it: IkenBase<Boolean>) {
        if (it.data == true) {
            success?.invoke()
        } else {
            Timber.e("Error1, $it")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
