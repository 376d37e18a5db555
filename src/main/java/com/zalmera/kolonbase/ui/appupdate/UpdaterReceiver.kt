/*
 * Logs the installed versionName and versionCode when the system reports that this app's own
 * package was replaced; any other action matches no branch and does nothing.
 */
package com.zalmera.kolonbase.ui.appupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import timber.log.Timber

class UpdaterReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, which also matches no branch.
        when (intent?.action) {
            Intent.ACTION_MY_PACKAGE_REPLACED -> { // 앱이 업데이트 되었을때
                try {
                    val packageInfo = context!!.packageManager.getPackageInfo(context.packageName, 0)
                    Timber.i("[IKEN][My Package replaced] name: ${packageInfo.versionName} code: ${packageInfo.versionCode}")
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
