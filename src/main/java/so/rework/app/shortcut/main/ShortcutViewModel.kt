/*
 * Turns a callback-based update check into a suspend call. updateApk moves to the IO dispatcher
 * and waits on updateApkInternal. That method sets the dark theme flag, starts the check, and
 * stays suspended until a listener callback arrives. A normal callback resumes with Unit. An error
 * callback resumes with the exception, which the caller receives as a throw.
 */
package so.rework.app.shortcut.main

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.wrapper.v1.KlApiListener
import com.zalmera.kolonbase.wrapper.v1.KolonApiWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import so.rework.app.data.manager.EnvironmentManager
import so.rework.app.data.manager.ThemeManager

class ShortcutViewModel constructor(
    private val environmentManager: EnvironmentManager
) : ViewModel() {
    private val kolonApi: KolonApiWrapper = KolonApiWrapper()
    /**
     * A fixed value passed as the first argument to every update request.
     */
    private val userId = "CNI"

    suspend fun updateApk(activity: FragmentActivity, rootView: View) {
        // The wrapper is called from a background thread, even though it is handed the activity,
        // the view and the fragment manager.
        return withContext(Dispatchers.IO) {
            updateApkInternal(activity, rootView)
        }
    }

    private suspend fun updateApkInternal(activity: FragmentActivity, rootView: View) {
        // No cancellation handler is registered. If neither callback fires, the caller stays
        // suspended until its coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            val themeManager = ThemeManager(activity)

            // Read from ThemeManager on each call and set before the request starts.
            KolonCore.setIsDarkTheme(themeManager.darkMode)

            kolonApi.updateApk(
                userId,
                environmentManager.appVersion(),
                activity,
                rootView,
                activity.supportFragmentManager,
                environmentManager.packageName,
                object : KlApiListener.KlAppUpdateListener {
                    override fun onAppUpdate(result: UpdateCheckResult?, isUpdate: Boolean) {
                        // The result and isUpdate are both ignored, so the caller only learns that
                        // the check finished.
                        continuation.resume(Unit)
                    }

                    override fun onAppUpdateError(error: KLApiException) {
                        // Rethrown from updateApk, where ShortcutActivity catches and logs it.
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }
}
