/*
 * Initializes the KolonCore library once, on construction, with the app id, backend and Firebase
 * URLs, the dev flag and fixed option flags. It then hooks an AppEventMonitor into the
 * application's activity and component callbacks, handing it this instance. Both app-visibility
 * callbacks do nothing.
 */
package so.rework.app.shortcut

import android.app.Application
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.ui.AppEventMonitor
import com.zalmera.kolonbase.ui.LifeCycleDelegate
import so.rework.app.data.manager.EnvironmentManager

class KolonInitializer(
    val app: Application,
    envManager: EnvironmentManager,
    isDev: Boolean,
    serverUrl: String,
    firebaseHostingUrl: String,
    firebaseRealtimeDB: String
) : LifeCycleDelegate {
    init {
        // The app id comes from the environment manager's app info. The trailing booleans are
        // fixed here and don't depend on the build.
        KolonCore.initKolonCore(
            app.applicationContext,
            envManager.appInfo.appType.appId,
            serverUrl,
            firebaseHostingUrl,
            firebaseRealtimeDB,
            isDev,
            true,
            false,
            false,
            true,
            false
        )
        // Registration happens in init, so callbacks start flowing as soon as the initializer is
        // constructed.
        registerAppEventMonitor(
            AppEventMonitor(
                app.applicationContext,
                envManager.appVersion(),
                this
            )
        )
    }

    override fun onAppForegrounded() {
        // Do nothing here
    }

    override fun onAppBackgrounded() {
        // Do nothing here
    }

    private fun registerAppEventMonitor(appEventMonitor: AppEventMonitor) {
        // The monitor receives both activity lifecycle and component callbacks, so it must
        // implement both interfaces.
        app.registerActivityLifecycleCallbacks(appEventMonitor)
        app.registerComponentCallbacks(appEventMonitor)
    }
}
