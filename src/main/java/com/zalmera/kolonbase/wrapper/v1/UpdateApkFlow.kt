/*
 * Asks the wrapper whether an update exists for this user and app version, and reports back
 * through the given listener. When an update is reported along with a non-null result, ApkUpdater
 * validates and starts it, and its outcome is passed on as the listener's boolean. Otherwise the
 * listener gets true at once. Check errors are forwarded unchanged.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.ui.appupdate.ApkUpdater
import timber.log.Timber

/**
 * Checks for an app update and, if one is available, starts the APK update.
 */
class UpdateApkFlow(
    private val wrapper: KolonApiWrapper,
    private val userId: String,
    private val appVer: String,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val rootView: View,
    private val authority: String,
    private val listener: KlApiListener.KlAppUpdateListener
) {

    fun run() {
        wrapper.checkAppUpdate(userId, appVer, object : KlApiListener.KlAppUpdateListener {
            override fun onAppUpdate(result: UpdateCheckResult?, isUpdate: Boolean) {
                if (isUpdate && result != null) {
                    ApkUpdater.startAppUpdateAfterCheckValidation(
                        result,
                        activity,
                        fragmentManager,
                        rootView,
                        authority
                    ) {
                        Timber.i("apk update result $it")
                        listener.onAppUpdate(result, it)
                    }
                } else {
                    // No update, or a null result, is reported as true. For example, isUpdate
                    // false gives onAppUpdate(result, true), so the caller treats the step as
                    // passed.
                    listener.onAppUpdate(result, true)
                }
            }

            override fun onAppUpdateError(error: KLApiException) {
                listener.onAppUpdateError(error)
            }
        })
    }
}
