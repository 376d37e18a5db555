/*
 * Turns an app-permission check response into exactly one callback: a non-null data payload goes
 * to success, while a null payload is logged and reported to failed as a
 * KLApiProcessUnknownException.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.PermissionCheckResult
import timber.log.Timber

internal class ApiCheckAppPermissionSuccess(private val success: ((permissionCheckResult: PermissionCheckResult) -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<PermissionCheckResult>) -> Unit {
    override fun invoke(ikenBase: IkenBase<PermissionCheckResult>) {
        // Only nullness is checked here, so any permission result the server sends counts as
        // success.
        if (ikenBase.data != null) {
            success?.invoke(ikenBase.data)
        } else {
            Timber.e("Error1, $ikenBase")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
