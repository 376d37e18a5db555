/*
 * Contract for app startup and for building intents that check or open other installed apps.
 */
package so.rework.app.data.manager

import android.app.Application
import android.content.Intent

interface AppManager {
    fun initializeApp(app: Application)
    fun createIntent(): Intent?

    fun isInstallKolonApp(): Boolean
    fun createInstallMailApp(): Intent
    fun createKolonApp(): Intent
}
