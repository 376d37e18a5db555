/*
 * Performs a credential login as nested callbacks: token request, then device registration, then
 * app permission. Only when both later steps succeed does it save the login, refresh FCM state and
 * report the user. Any error along the way stops the chain and goes to the listener.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.api.response.KLApiProcessInternalException
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.fcm.FCMManager
import com.zalmera.kolonbase.sso.KolonSSO
import com.zalmera.kolonbase.sso.SSOLoginInfo
import timber.log.Timber

suspend fun KolonApiWrapper.loginCoroutine(userId: String, password: String,
    listener: KlApiListener.KlLoginListener, activity : Activity,
    fragmentManager: FragmentManager, isSaveId: Boolean, isAutoLogin: Boolean) {
    apiGetOAuthToken(userId, password,
        { result ->
            doDeviceReg { registerError ->
                if (isReturnError(registerError)) {
                    listener.onLoginError(registerError!!)
                    return@doDeviceReg
                }
                doAppPermission(activity, fragmentManager) { permissionError ->
                    if (isReturnError(permissionError)) {
                        listener.onLoginError(permissionError!!)
                        return@doAppPermission
                    }
                    // Credentials are stored only after every step succeeded, so a failed
                    // registration or permission step never reaches this line.
                    KolonSSO.getInstance().putLoginInfo(
                        SSOLoginInfo(userId, password, isSaveId, isAutoLogin)
                    )
                    FCMManager.getInstance().reset()
                    FCMManager.getInstance().checkFCMTokenUpdatedAfterLogin(result.access_token)

                    // If isSaveId is false, the remembered last user is cleared to an empty
                    // string.
                    CoreConfig.getInstance().lastLoginUser = if (isSaveId) { userId } else { "" }
                    listener.onLoginDone(result.user)
                }
            }
        },
        {
            Timber.e(it)
            // A process-internal exception counts as invalid credentials and goes to
            // onLoginFailed, while other errors go to onLoginError.
            if (it is KLApiProcessInternalException) {
                Timber.e("Invalid login information!")
                listener.onLoginFailed()
            } else {
                listener.onLoginError(it)
            }
        }
    )
}
