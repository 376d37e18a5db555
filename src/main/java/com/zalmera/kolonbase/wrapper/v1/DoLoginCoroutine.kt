/*
 * Uses stored SSO credentials to request an OAuth token, or calls goLogin instead when the SSO
 * store says a login is needed.
 */
package com.zalmera.kolonbase.wrapper.v1

import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.sso.KolonSSO
import timber.log.Timber

suspend fun KolonApiWrapper.doLoginCoroutine(
    goLogin: () -> Unit,
    success: (result: LoginTokenResponse) -> Unit,
    failed : (error: KLApiException) -> Unit
) {
    if (KolonSSO.getInstance().needLogin()) {
        goLogin()
    } else {
        val (id, pw) = KolonSSO.getSSO()!!
        // A null stored id or password is sent as an empty string.
        apiGetOAuthToken(id ?: "", pw ?: "",
            { result -> success(result) },
            { error ->
                Timber.e(error)
                failed(error)
            }
        )
    }
}
