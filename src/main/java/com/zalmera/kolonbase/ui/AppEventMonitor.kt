/*
 * Watches activity and memory callbacks to track whether the app is in the foreground, using the
 * appInForeground flag that onActivityResumed sets and onTrimMemory clears. On each move to the
 * foreground it tells lifeCycleDelegate. If login is done, it first runs an app update check and
 * then, depending on the outcome, an app permission check. Results of both checks are logged, and
 * most are passed on through KolonCoreBroadcaster.
 */
package com.zalmera.kolonbase.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.KolonCoreBroadcaster
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.wrapper.v1.KlApiListener
import com.zalmera.kolonbase.wrapper.v1.KolonApiWrapper

import timber.log.Timber

internal class AppEventMonitor(

    private val applicationContext : Context,
    private val appVersion : String,
    private val lifeCycleDelegate : LifeCycleDelegate
    ) :Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2 {
    /**
     * Built on first use, so no wrapper exists until the first foreground check after login.
     */
    private val kolonApi : KolonApiWrapper by lazy {
        KolonApiWrapper()
    }
    /**
     * Starts false, so the very first resume counts as entering the foreground.
     */
    private var appInForeground: Boolean = false
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Resuming another activity while already in the foreground does nothing; only
        // onTrimMemory resets the flag, so checks run once per foreground entry.
        if (!appInForeground) {
            appInForeground = true

            if (KolonCore.isLoginDone()) {
                checkAppUpdateAndPermission()
            } else {
                Timber.i("[MONITOR] Not login...")
            }
            // Called on every foreground entry, after the check is started, whether or not login
            // is done.
            lifeCycleDelegate.onAppForegrounded()
        }

    }
    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        // Only TRIM_MEMORY_UI_HIDDEN marks the app as backgrounded; other trim levels leave the
        // flag true.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            //< App goes to background
            appInForeground = false
            lifeCycleDelegate.onAppBackgrounded()
        }
    }

    private fun checkAppUpdateAndPermission() {
        // Kept as a lambda so the permission check runs only after the update outcome is known,
        // and is skipped when an update result is broadcast.
        val checkPermission : () -> Unit = {
            kolonApi.checkAppPermission(applicationContext, object : KlApiListener.KlAppPermissionListener{
                override fun onPermissionDenied() {
                    Timber.i("[MONITOR]onPermissionDenied...")
                    KolonCoreBroadcaster.sendAppPermissionDenied(KolonCoreBroadcaster.PERMISSION_TYPE_DENIED)
                }

                override fun onAppRooted() {
                    Timber.i("[MONITOR]onAppRooted...")
                    KolonCoreBroadcaster.sendAppPermissionDenied(KolonCoreBroadcaster.PERMISSION_TYPE_ROOTED)
                }

                override fun onPermitted() {
                    Timber.i("[MONITOR]onPermitted...")
                }

                // isBlock is passed through unchanged with the screenshot permission type.
                override fun onScreenShot(isBlock: Boolean) {
                    Timber.i("[MONITOR]onScreenShot...")
                    KolonCoreBroadcaster.sendAppPermissionDenied(KolonCoreBroadcaster.PERMISSION_TYPE_SCREENSHOT,isBlock)
                }

                override fun onAppPermissionError(error: KLApiException) {
                    Timber.e("[MONITOR]onAppPermissionError=${error}")
                }

            })
        }
        // A null user account is sent as an empty string rather than skipping the check.
        kolonApi.checkAppUpdate(KolonCore.getUserAccount() ?: ""
            , appVersion, object : KlApiListener.KlAppUpdateListener {
                override fun onAppUpdate(result: UpdateCheckResult?, isUpdate: Boolean) {
                    Timber.i("[MONITOR][${isUpdate}]onAppUpdate=${result}")
                    // Three cases: isUpdate true with a result broadcasts the update and stops;
                    // isUpdate true with null result, or isUpdate false, fall through to the
                    // permission check.
                    if(isUpdate)
                    {
                        //응답 결과
                        if(result != null) {
                            KolonCoreBroadcaster.sendAppVersionUpdate(result)
                        }
                        else { //result 가 널이면 permission 체크 합니다.
                            checkPermission()
                        }
                    }
                    else{ //업데이트 대상이 아니면 퍼미션 체크..
                        checkPermission()
                    }
                }

                // A failed update check still leads to the permission check, so an error does not
                // skip it.
                override fun onAppUpdateError(error: KLApiException) {
                    Timber.e("[MONITOR]onAppUpdateError=${error}")
                    checkPermission()
                }

            })

    }


}
