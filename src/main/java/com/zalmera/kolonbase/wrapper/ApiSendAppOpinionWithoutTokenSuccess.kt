/*
 * Forwards the result of an app-opinion submission made without a token to success when data is
 * present; otherwise it logs the response and reports a KLApiProcessUnknownException to failed.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.AppOpinionResult
import timber.log.Timber

/**
 * A null success or failed callback turns that outcome into a no-op apart from the log.
 */
internal class ApiSendAppOpinionWithoutTokenSuccess(private val success: ((result: AppOpinionResult) -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<AppOpinionResult>) -> Unit {
    override fun invoke(ikenBase: IkenBase<AppOpinionResult>) {
        if (ikenBase.data != null) {
            success?.invoke(ikenBase.data)
        } else {
            Timber.e("Error1, $ikenBase")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
