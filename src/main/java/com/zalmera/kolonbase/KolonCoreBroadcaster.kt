/*
 * Keeps one broadcast receiver per Context and sends app-internal broadcasts for API errors,
 * notices, update results and permission events. registerBroadcastReceiver builds an IntentFilter
 * from the action list and registers the receiver with the context, not exported on Android 13 and
 * later. It then records the receiver in broadcastReceiverList, unregistering any different
 * receiver already held for that same context. unregisterBroadcastReceiver unregisters and forgets
 * the entries for a context. The companion's send methods build an Intent with the matching action
 * and extras, restrict it to the app's own package and send it through gContext, sending nothing
 * while gContext is null.
 */
package com.zalmera.kolonbase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zalmera.kolonbase.KolonCore.Companion.gContext
import com.zalmera.kolonbase.api.error.ApiError
import com.zalmera.kolonbase.api.response.KLApiNetworkException
import com.zalmera.kolonbase.api.response.KLApiProcessException
import com.zalmera.kolonbase.api.response.KLApiRequestException
import com.zalmera.kolonbase.api.response.KLApiServerException
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.ui.notice.firebase.FBNoticeInfo
import timber.log.Timber

class KolonCoreBroadcaster {

    /**
     * Entries are matched by context identity, and after each add at most one entry per context
     * remains.
     */
    private val broadcastReceiverList = mutableListOf<BroadcasterInfo>()

    /**
     * One registration record: the context that registered, its actions, and the receiver, which
     * may be null.
     */
    private class BroadcasterInfo(var context: Context, var actionList: ArrayList<String>, var receiver: BroadcastReceiver?)

    /**
     * Replaces the record for this context with a new one and always returns true. Example:
     * registering receiver A and then B for the same activity unregisters A, removes its entry and
     * leaves one entry holding B.
     */
    private fun addBroadcastReceiver(context: Context, actionList: ArrayList<String>, broadcastReceiver: BroadcastReceiver?): Boolean {

        // Drop any receiver already registered for this context
        val iterator = broadcastReceiverList.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info.context === context) {
                // Unregisters the old receiver before replacing it, so a context never leaks a
                // second registration. The same receiver registered again is kept, since that
                // unregister would drop the registration just made; a null receiver has none.
                if (info.receiver != null && info.receiver !== broadcastReceiver) context.unregisterReceiver(info.receiver)
                // Removing through the iterator lets the list change while it is walked without a
                // ConcurrentModificationException.
                iterator.remove()
            }
        }

        broadcastReceiverList.add(BroadcasterInfo(context, actionList, broadcastReceiver))

        Timber.d("[BROADCAST] add broadcast receiver...(size=${broadcastReceiverList.size}, object=$context)")

        return true
    }

    /**
     * Unregisters and drops every entry whose context is the same object. A context with no entry
     * is a no-op.
     */
    private fun removeBroadcastReceiver(context: Context) {
        val iterator = broadcastReceiverList.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info.context === context) {
                // A null receiver has no registration to undo.
                info.receiver?.let { context.unregisterReceiver(it) }
                iterator.remove()
                Timber.d("[BROADCAST] remove broadcast receiver...(size=${broadcastReceiverList.size}, object=$context)")
            }
        }
    }

    private val availableBroadcasterReceiverCount
        get() = broadcastReceiverList.size

    /**
     * Registers with the system before recording, so if registerReceiver throws, nothing is added
     * to the list. Returns the receiver it was given.
     */
    fun registerBroadcastReceiver(context: Context, actionList: ArrayList<String>, userActivityReceiver: BroadcastReceiver?): BroadcastReceiver? {
        val intentFilter = IntentFilter()

        // map is used only for its side effect of adding each action to the filter.
        actionList.map {
            intentFilter.addAction(it)
        }

        // On Android 13 and later a runtime receiver must declare whether it is exported.
        // NOT_EXPORTED limits it to broadcasts from this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(userActivityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(userActivityReceiver, intentFilter)
        }
        addBroadcastReceiver(context = context, actionList = actionList, broadcastReceiver = userActivityReceiver)
        return userActivityReceiver
    }

    fun unregisterBroadcastReceiver(context: Context) {
        removeBroadcastReceiver(context = context)
    }

    companion object {
        /**
         * Action strings for the app-internal broadcasts. Receivers list the ones they want in
         * actionList.
         */
        const val KLAPI_ACTION_NETWORK_ERROR_OCCURRED = "klapi.action.network.error.occurred"
        const val KLAPI_ACTION_REQUEST_ERROR_OCCURRED = "klapi.action.request.error.occurred"
        const val KLAPI_ACTION_SERVER_ERROR_OCCURRED = "klapi.action.server.error.occurred"
        const val KLAPI_ACTION_PROCESS_ERROR_OCCURRED = "klapi.action.process.error.occurred"
        const val KLAPI_ACTION_FB_NOTICE_RECEIVED = "klapi.action.fb.notice.received"
        const val KLAPI_ACTION_APP_VERSION_UPDATED = "klapi.action.app.version.updated"
	    const val KLAPI_ACTION_APP_PERMISSION_DENIED = "klapi.action.app.permission.denied"

        /**
         * Extra keys readers use: code, message and ext go with the four error actions, and the
         * rest go with the notice, version and permission actions.
         */
        const val PARAM_KLAPI_ERROR_CODE = "param_error_code"
        const val PARAM_KLAPI_ERROR_MESSAGE = "param_error_message"
        const val PARAM_KLAPI_ERROR_EXT = "param_error_ext"
        const val PARAM_FB_NOTICE_OBJ = "param_fb_notice_obj"
        const val PARAM_APP_VERSION_OBJ = "param_app_version_obj"
	    const val PARAM_APP_PERMISSION_TYPE = "param_app_permission_type"
	    const val PARAM_APP_PERMISSION_ARG1 = "param_app_permission_arg1"

	    /**
	     * Values carried under PARAM_APP_PERMISSION_TYPE.
	     */
	    const val PERMISSION_TYPE_DENIED = 100
	    const val PERMISSION_TYPE_ROOTED = 101
	    const val PERMISSION_TYPE_SCREENSHOT = 102


        private fun sendAppBroadcast(intent: Intent) {
            // Without the global context the call returns silently and nothing is sent.
            val context = gContext ?: return
            // setPackage makes the broadcast explicit to this app, so other apps' receivers don't
            // get it and this app's NOT_EXPORTED receivers do.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }

        /**
         * ext defaults to an empty string, and none of the four error senders passes one. The code
         * extra holds the error's ecode value.
         */
        private fun sendApiNotification(action: String, ecode: ApiError, message:String?, ext:String = "") {

            val intent = Intent()
            intent.action = action
            intent.putExtra(PARAM_KLAPI_ERROR_CODE, ecode.ecode)
            intent.putExtra(PARAM_KLAPI_ERROR_MESSAGE, message)
            intent.putExtra(PARAM_KLAPI_ERROR_EXT, ext)

            sendAppBroadcast(intent)

        }

        /**
         * The four error senders differ only in action and log tag. Each forwards the exception's
         * apiError and message.
         */
        fun sendNetworkErrorOccurred(klApiException: KLApiNetworkException) {
            Timber.d("[BROADCAST][Network]${klApiException.apiError}, ${klApiException.message}")
            sendApiNotification(KLAPI_ACTION_NETWORK_ERROR_OCCURRED, klApiException.apiError, klApiException.message)
        }
        fun sendRequestErrorOccurred(klApiException: KLApiRequestException) {
            Timber.d("[BROADCAST][Request]${klApiException.apiError}, ${klApiException.message}")
            sendApiNotification(KLAPI_ACTION_REQUEST_ERROR_OCCURRED, klApiException.apiError, klApiException.message)
        }
        fun sendServerErrorOccurred(klApiException: KLApiServerException) {
            Timber.d("[BROADCAST][Server]${klApiException.apiError}, ${klApiException.message}")
            sendApiNotification(KLAPI_ACTION_SERVER_ERROR_OCCURRED, klApiException.apiError, klApiException.message)
        }
        fun sendProcessErrorOccurred(klApiException: KLApiProcessException) {
            Timber.d("[BROADCAST][Process]${klApiException.apiError}, ${klApiException.message}")
            sendApiNotification(KLAPI_ACTION_PROCESS_ERROR_OCCURRED, klApiException.apiError, klApiException.message)
        }

        /**
         * The notice object travels as an Intent extra, so FBNoticeInfo has to be a type putExtra
         * accepts.
         */
        fun sendFBNoticeReceived(fbError: FBNoticeInfo) {
            val intent = Intent()
            intent.action = KLAPI_ACTION_FB_NOTICE_RECEIVED
            intent.putExtra(PARAM_FB_NOTICE_OBJ, fbError)

            sendAppBroadcast(intent)
        }

        /**
         * The update result is sent whole as an extra under PARAM_APP_VERSION_OBJ.
         */
        fun sendAppVersionUpdate(result: UpdateCheckResult) {
            val intent = Intent()
            intent.action = KLAPI_ACTION_APP_VERSION_UPDATED
            intent.putExtra(PARAM_APP_VERSION_OBJ, result)

            sendAppBroadcast(intent)

        }
	    
	    /**
	     * arg1 is added only when non-null, so a reader must choose its own default when the extra
	     * is absent.
	     */
	    fun sendAppPermissionDenied(type: Int, arg1: Boolean? = null) {
		    val intent = Intent()
		    intent.action = KLAPI_ACTION_APP_PERMISSION_DENIED
		    intent.putExtra(PARAM_APP_PERMISSION_TYPE, type)
		    arg1?.let { intent.putExtra(PARAM_APP_PERMISSION_ARG1, it) }
		    
		    sendAppBroadcast(intent)
		    
	    }
    }
}
