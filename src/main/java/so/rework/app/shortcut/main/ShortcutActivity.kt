/*
 * Launches a target screen from a shortcut and then closes itself. On creation it asks AppManager
 * for a launch intent. If there is none, it opens the install popup activity. Otherwise it first
 * runs the view model's update check, then starts the intent, and opens the popup if starting
 * fails. In every path that reaches the try block, it then finishes with no animation.
 */
package so.rework.app.shortcut.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import so.rework.app.data.manager.AppManager
import so.rework.app.shortcut.R
import so.rework.app.shortcut.popup.ShortcutInstallPopupDialogActivity

class ShortcutActivity : AppCompatActivity() {
    /**
     * Set to true only in the finally block, just before finish(); nothing in this file reads it.
     */
    var isReady: Boolean = false

    private val manager: AppManager by inject()
    private val viewModel: ShortcutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        val rootView = findViewById<View>(R.id.root)

        // The block waits until the lifecycle is at least CREATED. createIntent runs outside the
        // try, so if it throws, the finally cleanup is skipped.
        lifecycleScope.launchWhenCreated {
            val intent = manager.createIntent()

            try {
                if (intent == null) {
                    showPopupDialog()
                } else {
                    try {
                        // Suspends until the update listener reports back. Any failure is only
                        // logged, so the launch still goes ahead.
                        viewModel.updateApk(this@ShortcutActivity, rootView)
                    } catch (exception: Exception) {
                        Log.w("Kolon", "failed to update - ${exception.message}")
                    }

                    try {
                        startActivity(intent)
                    } catch (exception: Exception) {
                        exception.printStackTrace()

                        // Starting the intent failed, so the popup is opened instead.
                        showPopupDialog()
                    }
                }
            } finally {
                // Close this activity without a transition animation
                isReady = true

                finish()
                // A zero enter and exit animation after finish() makes the activity close without
                // a visible transition.
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun showPopupDialog() {
        try {
            // A failure here is only printed, and the activity still finishes.
            startActivity(Intent(this, ShortcutInstallPopupDialogActivity::class.java))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
