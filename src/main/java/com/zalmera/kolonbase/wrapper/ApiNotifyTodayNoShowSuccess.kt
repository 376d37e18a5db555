/*
 * Reports a today-no-show notification response either as a bare success or as a failure.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import timber.log.Timber

internal class ApiNotifyTodayNoShowSuccess(private val success: (() -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<Boolean>) -> Unit {
    override fun invoke(ikenBase: IkenBase<Boolean>) {
        // Only nullness is checked, so a data value of false still calls success; a null value is
        // logged and reported to failed.
        if (ikenBase.data != null) {
            success?.invoke()
        } else {
            Timber.e("Error1, $ikenBase")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
