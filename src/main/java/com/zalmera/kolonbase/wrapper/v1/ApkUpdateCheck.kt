/*
 * Bundles the inputs of an app-update check; run passes the user id and app version to the
 * wrapper, along with success and error callback objects built around this instance.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.api.response.KLApiException

internal class ApkUpdateCheck(
    val wrapper: KolonApiWrapper,
    val userId: String,
    val appVer: String,
    val activity: Activity,
    val fragmentManager: FragmentManager,
    val rootView: View,
    val authority: String,
    val done: (KLApiException?) -> Unit
) {
    suspend fun run() {
        wrapper.apiCheckAppUpdated(
            userId,
            appVer,
            ApkUpdateCheckCallback(this),
            ApkUpdateErrorCallback(this)
        )
    }
}
