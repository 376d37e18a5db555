/*
 * Works out the app's identity and environment. appInfo is lazy, but kolonEnv reads it during
 * construction, so both are fixed once the instance exists. The scheme of the chosen KolonEnv
 * feeds appSchema, and appVersion caches the installed version name.
 */
package so.rework.app.data.manager

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import so.rework.app.data.KolonDefs
import so.rework.app.data.model.AppInfo
import so.rework.app.data.model.AppType
import so.rework.app.data.model.KolonEnv

class EnvironmentManagerImpl(
    private val context: Context
) : EnvironmentManager {
    private var appVersionCode: Int? = null
    private var appVersionName: String? = null

    override val appInfo: AppInfo by lazy {
        AppInfo.of()
    }

    override val kolonEnv: KolonEnv = if (appInfo.devMode) {
        KolonDefs.kolonDevEnv
    } else {
        KolonDefs.kolonEnv
    }


    override fun appVersion(): String {
        // A cached non-blank name skips the PackageManager lookup; a null or blank one is fetched
        // again on every call.
        if (!this.appVersionName.isNullOrBlank()) {
            return this.appVersionName!!
        }

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersionCode = packageInfo.versionCode
            appVersionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Falls back to "1.0.0" when the lookup failed or returned no name.
        return appVersionName ?:  "1.0.0";
    }

    override fun appSchema(appType: AppType): Uri {
        return when(appType) {
            AppType.Calendar -> Uri.parse("${kolonEnv.appSchema}://calendar")
            AppType.Contacts -> Uri.parse("${kolonEnv.appSchema}://contacts")
            AppType.Todo -> Uri.parse("${kolonEnv.appSchema}://todo")
            AppType.Notes -> Uri.parse("${kolonEnv.appSchema}://notes")
        }
    }

    override val packageName: String
        get() {
            return "com.zalmera.contactsdev"
        }

}
