/*
 * Routes an app-update check response by its result field: only a payload whose result equals "OK"
 * reaches success.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import timber.log.Timber

internal class ApiCheckAppUpdatedSuccess(private val success: ((result: UpdateCheckResult) -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<UpdateCheckResult>) -> Unit {
    override fun invoke(ikenBase: IkenBase<UpdateCheckResult>) {
        // Any other result, or a null payload, is logged and sent to failed, so a reply that is
        // present but not "OK" is still reported as a processing error.
        if (ikenBase.data?.result == "OK") {
            success?.invoke(ikenBase.data)
        } else {
            Timber.e("Error1, $ikenBase")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
