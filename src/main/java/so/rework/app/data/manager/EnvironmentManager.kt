/*
 * Source of the build's app type and dev flag, version string, deep-link URIs, package name and
 * selected environment.
 */
package so.rework.app.data.manager

import android.net.Uri
import so.rework.app.data.model.AppInfo
import so.rework.app.data.model.AppType
import so.rework.app.data.model.KolonEnv

interface EnvironmentManager {
    val appInfo: AppInfo

    fun appVersion(): String
    fun appSchema(appType: AppType): Uri
    val packageName: String

    val kolonEnv: KolonEnv
}
