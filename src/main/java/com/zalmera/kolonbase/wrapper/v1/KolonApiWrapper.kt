/*
 * Gives callers the pre-login, login, post-login, app update, permission and opinion calls, and
 * the internal steps those flows chain together. Most methods give the inherited executeCall
 * either a helper object's run method or a lambda around a suspend-style function. Results come
 * back through KlApiListener callbacks, or through a done callback that gets a KLApiException or
 * null. Helper objects and callbacks get this wrapper as their first argument. preparePreLogin
 * checks connectivity first, then starts with the business image load, and PreLoginCallback
 * continues from there.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentManager

import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiNetworkException
import com.zalmera.kolonbase.api.response.KLApiServerException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.ui.employee.SearchEmployeeDialogFragment
import com.zalmera.kolonbase.ui.notice.NoticeDialogArgs
import com.zalmera.kolonbase.wrapper.ApiWrapper
import com.scottyab.rootbeer.RootBeer

@Suppress("FunctionName", "unused", "MemberVisibilityCanBePrivate")
class KolonApiWrapper : ApiWrapper() {

    internal fun showNotice(context: Context, fragmentManager: FragmentManager, args: NoticeDialogArgs) {
        // Posting to a main-looper Handler runs ShowNoticeTask on the UI thread whatever thread
        // calls this, and only after this method has returned.
        Handler(Looper.getMainLooper()).post(ShowNoticeTask(context, fragmentManager, args))
    }

    private fun doFirebaseNotice(context: Context, fragmentManager: FragmentManager, next: (Boolean) -> Unit) {
        // FirebaseNoticeReceiver carries next, the context and the fragment manager, so the lookup
        // result can be handled with them.
        getCurrentFirebaseNoticeInfo(FirebaseNoticeReceiver(this, next, context, fragmentManager))
    }

    internal fun doDeviceReg(done: (KLApiException?) -> Unit) {
        // The bound reference builds DeviceRegistration as soon as this method is called, and
        // executeCall gets only its run method. The other helper-object calls below follow the
        // same pattern.
        executeCall(DeviceRegistration(this, done)::run)
    }

    internal fun doAppPermission(activity: Activity, fragmentManager: FragmentManager, done: (KLApiException?) -> Unit) {
        executeCall(AppPermissionCheck(this, activity, fragmentManager, done)::run)
    }

    internal fun doLogin(
        goLogin: () -> Unit,
        success: (res: LoginTokenResponse) -> Unit,
        failed: (error: KLApiException) -> Unit
    ) {
        executeCall { doLoginCoroutine(goLogin, success, failed) }
    }

    private fun doBusinessImage(done: (KLApiException?, bmp: Bitmap?) -> Unit) {
        executeCall(BusinessImageLoad(this, done)::run)
    }

    internal fun doApkUpdate(
        userId: String,
        activity: Activity,
        fragmentManager: FragmentManager,
        rootView: View,
        appVer: String,
        authority: String,
        done: (KLApiException?) -> Unit
    ) {
        executeCall(ApkUpdateCheck(this, userId, appVer, activity, fragmentManager, rootView, authority, done)::run)
    }

    internal fun doNormalNotice(
        userId: String,
        activity: Activity,
        fragmentManager: FragmentManager,
        done: (KLApiException?) -> Unit
    ) {
        executeCall { doNormalNoticeCoroutine(userId, activity, fragmentManager, done) }
    }

    internal fun isReturnError(error: KLApiException?): Boolean {
        // Only network and server exceptions count. Null or any other KLApiException gives false,
        // such as the plain KLApiException("Network Error") built in preparePreLogin.
        return when (error) {
            is KLApiNetworkException,
            is KLApiServerException -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * The suppression covers activeNetworkInfo and the TYPE_ constants, which are used below API
     * level 23.
     */
    @Suppress("DEPRECATION")
    fun isInternetAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing manager, no active network or no capabilities all end in false through the
            // elvis. Only Wi-Fi, cellular or Ethernet transports count, so a network reporting
            // only, say, Bluetooth gives false.
            cm?.getNetworkCapabilities(cm.activeNetwork)?.let {
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } ?: false
        } else {
            // When the type is neither Wi-Fi nor mobile, the let yields Unit rather than null, so
            // the elvis does not fire and the final return false is reached. The elvis only covers
            // a missing manager or missing network info.
            cm?.activeNetworkInfo?.let {
                if (it.type == ConnectivityManager.TYPE_WIFI || it.type == ConnectivityManager.TYPE_MOBILE) {
                    return true
                }
            } ?: return false
            return false
        }
    }

    // calls
    fun preparePreLogin(
        activity: Activity,
        fragmentManager: FragmentManager,
        rootView: View,
        appVer: String,
        authority: String,
        userId: String,
        listener: KlApiListener.KlPreLoginListener
    ) {
        // Offline, the error is reported and the flow ends there.
        if (!isInternetAvailable(activity)) {
            // The error reaches the listener synchronously on the caller's thread, before any call
            // is started.
            listener.onPreLoginError(KLApiException("Network Error"))
            return
        }
        Log.w("KolonBase", "doBusinessImage")

        // The prelogin flow continues from the business image result, which PreLoginCallback
        // takes together with all the prelogin arguments.
        doBusinessImage(
            PreLoginCallback(
                this,
                listener,
                userId,
                activity,
                fragmentManager,
                rootView,
                appVer,
                authority
            )
        )
    }

    fun login(
        userId: String,
        password: String,
        isAutoLogin: Boolean,
        isSaveId: Boolean,
        activity: Activity,
        fragmentManager: FragmentManager,
        listener: KlApiListener.KlLoginListener
    ) {
        executeCall {
            loginCoroutine(
                userId,
                password,
                listener,
                activity,
                fragmentManager,
                isSaveId,
                isAutoLogin
            )
        }
    }

    fun preparePostLogin(
        userId: String,
        activity: Activity,
        fragmentManager: FragmentManager,
        listener: KlApiListener.KlPostLoginListener
    ) {
        executeCall(PostLoginFlow(this, userId, activity, fragmentManager, listener)::run)
    }

    fun showEmployeeSearch(fragmentManager: FragmentManager) {
        SearchEmployeeDialogFragment().show(fragmentManager, "")
    }

    fun updateApk(
        userId: String, appVer: String, activity: Activity, rootView: View,
        fragmentManager: FragmentManager, authority: String, listener: KlApiListener.KlAppUpdateListener
    ) {
        executeCall(UpdateApkFlow(this, userId, appVer, activity, fragmentManager, rootView, authority, listener)::run)
    }

    fun checkAppUpdate(userId: String, appVer: String, listener: KlApiListener.KlAppUpdateListener) {
        executeCall {
            apiCheckAppUpdated(
                userId,
                appVer,
                {
                    // Only the exact string "OK" gives true, and any other result gives false. The
                    // result object is passed on in both cases.
                    if (it.result != "OK") {
                        listener.onAppUpdate(it, false)
                    } else {
                        listener.onAppUpdate(it, true)
                    }
                },
                {
                    listener.onAppUpdateError(it)
                }
            )
        }
    }

    fun checkAppPermission(context: Context, listener: KlApiListener.KlAppPermissionListener) {
        executeCall {
            apiCheckAppPermission(
                {
                    // The checks run in order and only the first match reports. Denial needs
                    // accessApp to be exactly false and the root branch needs hckMng exactly true,
                    // so null values fall through. RootBeer is consulted only when hckMng is true.
                    if (it.accessApp == false) {
                        listener.onPermissionDenied()
                    } else if (it.hckMng == true && RootBeer(context).isRooted) {
                        listener.onAppRooted()
                    } else if (CoreConfig.instance.isBlockScreenShot != (it.scrnshtPrevnt ?: false)) {
                        CoreConfig.instance.isBlockScreenShot = it.scrnshtPrevnt ?: false
                        listener.onScreenShot(CoreConfig.instance.isBlockScreenShot)
                    } else {
                        listener.onPermitted()
                    }
                },
                {
                    listener.onAppPermissionError(it)
                }
            )
        }
    }

    fun postUserOpinion(opinion: String, listener: KlApiListener.KlUserOpinionResultListener) {
        executeCall { postUserOpinionCoroutine(opinion, listener) }
    }
}
