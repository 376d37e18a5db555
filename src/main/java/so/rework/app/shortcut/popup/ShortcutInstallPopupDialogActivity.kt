/*
 * Builds and shows a confirm/close dialog, then starts one of two intents supplied by AppManager
 * or simply finishes. onCreate applies the stored dark-mode flag, then, once the lifecycle reaches
 * created, picks the message and confirm action from manager.isInstallKolonApp(). Every dialog
 * outcome ends in finish(), so the activity exists only to host this dialog.
 */
package so.rework.app.shortcut.popup

import android.content.Intent
import android.os.Bundle
import android.provider.Browser
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.ui.dialog.CommonNoTitleDialogFragment
import com.zalmera.kolonbase.ui.dialog.CommonTitleDialogData
import org.koin.android.ext.android.inject
import so.rework.app.data.manager.AppManager
import so.rework.app.data.manager.ThemeManager
import so.rework.app.shortcut.R

class ShortcutInstallPopupDialogActivity : AppCompatActivity() {

    private val manager: AppManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val themeManager = ThemeManager(this)
        // The theme flag is set before the dialog is built inside the coroutine below.
        KolonCore.setIsDarkTheme(themeManager.darkMode)

        lifecycleScope.launchWhenCreated {
            val message: String
            val positiveBlock: () -> Unit
            // When this returns true, confirm starts the mail-app intent; otherwise it starts the
            // other AppManager intent with browser extras.
            if (manager.isInstallKolonApp()) {
                message = getString(R.string.error_found_email_app, getString(R.string.app_name))
                positiveBlock = ::installApp
            } else {
                message = getString(R.string.error_found_kolon_app, getString(R.string.app_name))
                positiveBlock = ::installKolonApp
            }
            val confirmText = getString(R.string.dialog_ok)
            val cancelText = getString(R.string.dialog_close)
            val data =
                CommonTitleDialogData("", message, confirmText, cancelText, positiveBlock, ::closeApp, ::closeApp, false)
            val fragment = CommonNoTitleDialogFragment.getInstance(data)
            fragment.show(supportFragmentManager, "InstallError")
        }
    }
    private fun installApp() {
        val intent = manager.createInstallMailApp()
        // A failed start is only logged, and finish() still runs so the activity never lingers.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    private fun installKolonApp() {
        val intent = manager.createKolonApp()
        // Browser extras tag the launch with this package's id and ask for a new tab.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, this.packageName)
        intent.putExtra(Browser.EXTRA_CREATE_NEW_TAB, true)
        try {
            // Opens the target as a separate document task without a transition animation.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    private fun closeApp() {
        finish()
    }
}
