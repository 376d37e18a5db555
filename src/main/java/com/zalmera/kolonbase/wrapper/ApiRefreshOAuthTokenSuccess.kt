/*
 * Handles an OAuth token refresh response: a present token payload is handed to KolonCore together
 * with the password before success is called, and a null payload is logged and reported to failed
 * as a KLApiProcessUnknownException.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import timber.log.Timber

internal class ApiRefreshOAuthTokenSuccess(private val password: String?, private val success: ((info: LoginTokenResponse) -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<LoginTokenResponse>) -> Unit {
    override fun invoke(ikenBase: IkenBase<LoginTokenResponse>) {
        if (ikenBase.data != null) {
            Timber.d("Login token response received")
            // Storing comes first, so the refreshed login info is already set when the success
            // callback runs; the password may be null and is passed on as is.
            KolonCore.setUserLoginInfo(ikenBase.data, password)
            success?.invoke(ikenBase.data)
        } else {
            Timber.e("Error1, $ikenBase")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
