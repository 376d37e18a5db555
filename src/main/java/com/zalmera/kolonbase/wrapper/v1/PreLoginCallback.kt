/*
 * Acts as a callback that takes an error and an optional business image, then chains the pre-login
 * steps by nesting each one in the previous step's completion lambda: normal notice, APK update,
 * login and, on login success, app permission, the FCM token check and completion. Each step's
 * error is checked with wrapper.isReturnError; a hit goes to onPreLoginError and the chain stops,
 * since the later steps exist only inside the earlier callback. A login that needs a fresh sign-in
 * goes to onPreLoginGoLogin instead.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.fcm.FCMManager
import com.zalmera.kolonbase.sso.KolonSSO
import timber.log.Timber

/**
 * Runs the pre-login chain: normal notice, APK update, login and app permission,
 * stopping at the first step that reports an error.
 */
class PreLoginCallback(
    private val wrapper: KolonApiWrapper,
    private val listener: KlApiListener.KlPreLoginListener,
    private val userId: String,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val rootView: View,
    private val appVer: String,
    private val authority: String
) : (KLApiException?, Bitmap?) -> Unit {

    override fun invoke(error: KLApiException?, image: Bitmap?) {
        if (wrapper.isReturnError(error)) {
            // The error!! throws if isReturnError answers true for a null error. In this case the
            // image is not delivered.
            listener.onPreLoginError(error!!)
            return
        }
        // A missing image is skipped rather than treated as an error, and the chain goes on
        // without it.
        if (image != null) {
            listener.onBusinessImageReceived(image)
        }

        Log.w(
            "KolonBase",
            "doNormalNotice"
        )
        wrapper.doNormalNotice(userId, activity, fragmentManager) { err ->
            if (wrapper.isReturnError(err)) {
                listener.onPreLoginError(err!!)
                return@doNormalNotice
            }

            Log.w(
                "KolonBase",
                "doApkUpdate"
            )
            wrapper.doApkUpdate(
                userId,
                activity,
                fragmentManager,
                rootView,
                appVer,
                authority
            ) { apkUpdateError ->
                if (wrapper.isReturnError(apkUpdateError)) {
                    listener.onPreLoginError(apkUpdateError!!)
                    return@doApkUpdate
                }

                Log.w(
                    "KolonBase",
                    "doLogin"
                )
                // Login info is read once, before doLogin starts, and that value is passed on if
                // goLogin is called (SSO needs a new login).
                val loginInfo = KolonSSO.getInstance().getLoginInfo()!!
                // The goLogin and failed callbacks both end the chain; only success goes on to the
                // permission step.
                wrapper.doLogin(
                    goLogin = {
                        listener.onPreLoginGoLogin(loginInfo)
                    },
                    success = { tokenResponse: LoginTokenResponse ->
                        wrapper.doAppPermission(activity, fragmentManager) { permissionError ->
                            if (wrapper.isReturnError(permissionError)) {
                                listener.onPreLoginError(permissionError!!)
                                return@doAppPermission
                            }

                            Timber.d("##jorin preparePreLogin: ")

                            // The FCM token check runs only after permission has passed, using the
                            // new access token, and before the listener is told the flow is
                            // complete.
                            FCMManager.instance.checkFCMTokenUpdatedAfterLogin(tokenResponse.access_token)

                            listener.onPreLoginCompleted(tokenResponse.user)
                        }
                    },
                    failed = {
                        listener.onPreLoginError(it)
                    }
                )
            }
        }
    }
}
