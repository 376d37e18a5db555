/*
 * Starts Firebase and the Kolon initializer at launch, and builds intents from the environment
 * that EnvironmentManager selected. appInfo and kolonEnv are read once, at construction, and every
 * method shares them. Intents that need an installed target go through hasApp, which asks
 * PackageManager whether any activity resolves them.
 */
package so.rework.app.data.manager

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import so.rework.app.shortcut.KolonInitializer

class AppManagerImpl(
    private val context: Context,
    private val envManager: EnvironmentManager
): AppManager {

    private val appInfo = envManager.appInfo

    private val kolonEnv = envManager.kolonEnv

    /**
     * Firebase is initialized first, then KolonInitializer gets the dev flag and the three URLs of
     * the selected environment.
     */
    override fun initializeApp(app: Application) {
        // Initialize Firebase
        FirebaseApp.initializeApp(app)

        // Initialize kolonApp
        KolonInitializer(
            app = app,
            envManager = envManager,
            isDev = appInfo.devMode,
            serverUrl = kolonEnv.commonUrl,
            firebaseRealtimeDB = kolonEnv.fbRealtimeDbUrl,
            firebaseHostingUrl = kolonEnv.fbHostingUrl,
        )
    }



    override fun createIntent(): Intent ? {
        return envManager.appSchema(appInfo.appType).let {
            Intent().apply {
                data = it
            }
        }.takeIf { it.hasApp() }
    }



    override fun isInstallKolonApp(): Boolean {
        return kolonEnv.mailAppIntent.hasApp()
    }

    /**
     * Any exception while querying counts as not installed, so callers simply get false.
     */
    private fun Intent.hasApp(): Boolean {
        return try {
            context.packageManager.queryIntentActivities(
                this,
                PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER
            )
                .isNotEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun createInstallMailApp(): Intent  {
        return kolonEnv.mailAppIntent
    }

    override fun createKolonApp(): Intent  {
        return kolonEnv.kolonAppIntent
    }
}
