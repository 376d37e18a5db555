/*
 * Asks the server whether the app may run; on a denial, or on a rooted device when the server
 * requests that check, it shows an error dialog, otherwise it syncs the screenshot flag and calls
 * done.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.ui.error.ErrorRenderer
import com.scottyab.rootbeer.RootBeer
import timber.log.Timber

internal class AppPermissionCheck(
    private val wrapper: KolonApiWrapper,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val done: (KLApiException?) -> Unit
) {
    suspend fun run() {
        wrapper.apiCheckAppPermission({
            // A denial is checked first and wins; -1 means no error, e.g. accessApp true with
            // hckMng false.
            val strErrorId = when {
                it.accessApp == false -> R.string.dialog_permission_error
                it.hckMng == true && RootBeer(activity).isRooted -> R.string.apk_update_device_rooted
                else -> -1
            }
            if (strErrorId != -1) {
                ErrorRenderer.showErrorDialogThread(
                    fragmentManager,
                    activity.getString(strErrorId)
                ) {
                    // The dialog's callback kills the process, so done is not called on this path.
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            } else {
                if (CoreConfig.getInstance().isBlockScreenShot != it.scrnshtPrevnt) {
                    // A null scrnshtPrevnt is stored as false.
                    CoreConfig.getInstance().isBlockScreenShot = it.scrnshtPrevnt ?: false
                }
                done(null)
            }
        }, {
            Timber.e(it)
            done(it)
        })
    }
}
