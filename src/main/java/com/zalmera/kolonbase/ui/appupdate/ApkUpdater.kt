/*
 * Downloads an APK through the system DownloadManager, shows its progress as a percent bar inside
 * a centered snackbar, and opens the package installer when the download-complete broadcast
 * arrives. The companion entry points check the update data, may ask the user through an OK/Cancel
 * dialog, then build an ApkUpdater with newInstance and call startApkUpdate. The completion
 * receiver is registered before the download is enqueued. A background thread then polls the
 * download row about once a second, posts progress to the main thread and reports failures through
 * onResult. The shared flag isKillApp decides whether the process is killed after install or
 * failure: the update dialog's OK sets it to true, and external installs set it to false.
 */
package com.zalmera.kolonbase.ui.appupdate

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.ui.dialog.CommonDialogData
import com.zalmera.kolonbase.ui.dialog.CommonNoTitleDialogFragment
import com.zalmera.kolonbase.ui.dialog.CommonOkCancelDialogFragment
import com.zalmera.kolonbase.ui.dialog.CommonTitleDialogData
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import timber.log.Timber

/**
 * Covers one download run. fileSize is the expected byte count, used both for the percent display
 * and as the minimum length the finished file must reach; callers pass -1 when it is unknown.
 */
class ApkUpdater(
    private val activity: AppCompatActivity,
    private val rootView: View?,
    private val url: String,
    private val fileSize: Int,
    private val authority: String,
    private val onResult: ((Boolean) -> Unit),
) {
    private var snackbarProgress: Snackbar? = null
    /**
     * Shows the text "N%" inside progressBarLayout. showProgressBar sets it up, and the polling
     * thread updates it only through main-thread posts.
     */
    private var tvDnProgress: TextView? = null

    /**
     * Inflated on first access and reused for the life of this instance, so showProgressBar must
     * detach it from any earlier parent before adding it again.
     */
    private val progressBarLayout: View by lazy {
        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.dialog_apk_update_progress, null)
    }
    /**
     * Stays null until showProgressBar finds it, so progress posted before then, or after a failed
     * setup, changes nothing.
     */
    private var dnProgressBar: ProgressBar? = null

    /**
     * Each call deletes the file at the fixed destination and registers another completion
     * receiver, so the flow expects one call per instance.
     */
    fun startApkUpdate() {
        enqueueDownload()
    }

    private fun enqueueDownload() {
        try {
            // Uses the app-specific external Downloads directory with the fixed FILE_NAME, so
            // every run writes to the same path. A null directory from getExternalFilesDir becomes
            // the text "null" through Kotlin's nullable toString.
            val destination = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + FILE_NAME
            val uri = Uri.parse(FILE_BASE_PATH + destination)
            val file = File(destination)

            // A leftover file from an earlier run is removed so that checkValidApk measures only
            // the new download.
            if (file.exists()) {
                Timber.d("[APK]Old file exist!($destination)")
                file.delete()
            }
            if (!file.exists()) {
                Timber.d("[APK]file deleted!(" + destination + ")")
            }

            val downloadManager =
                activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadUri = Uri.parse(url)
            val request = DownloadManager.Request(downloadUri)
            request.setMimeType(MIME_TYPE)

            // If reading the package name throws, it stays empty, and the title choice below falls
            // back to the generic downloading title.
            var packageName = ""
            try {
                packageName = activity.packageName
            } catch (e: Exception) {

            }

            // The notification title differs only when isKillApp is true and the package name
            // starts with one specific prefix. Every other case uses the downloading title.
            if (!isKillApp)
                request.setTitle(activity.getString(R.string.apk_update_downloading))
            else {
                if(packageName.isNotEmpty() && packageName.startsWith("com.zalmera.ikenapp2")) request.setTitle(activity.getString(R.string.apk_update_title_file_download))
                else request.setTitle(activity.getString(R.string.apk_update_downloading))
            }

            request.setDescription(activity.getString(R.string.apk_update_downloading))
            request.setDestinationUri(uri)

            // Registering the receiver before enqueue means a download that finishes very quickly
            // is still observed.
            showInstallOption(destination, uri, authority)
            // The returned id is what startAppDownload filters its status queries by.
            val downloadId = downloadManager.enqueue(request)
            Timber.d("APK download started($url)")

            // The progress snackbar is shown only after enqueue succeeds, so an exception above
            // leaves no progress UI behind.
            showProgressBar()
            startAppDownload(downloadManager, downloadId)
        } catch (e: IllegalArgumentException) {
            // DownloadManager.Request rejects URIs that are not http or https with
            // IllegalArgumentException. The caller then gets onResult(false).
            Timber.e(e.toString())
            onResult(false)
        }
    }


    /**
     * 패키지 설치
     */
    private fun showInstallOption(
        destination: String, uri: Uri,
        authority: String
    ) {
        // set BroadcastReceiver to install app when .apk is downloaded

        val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
            // The receiver runs on the main thread, because it was registered without a handler.
            override fun onReceive(context: Context, intent: Intent) {
                Thread.sleep(1000)
                // In update flows the progress snackbar stays visible while the installer opens.
                // Only external installs (isKillApp false) dismiss it here.
                if (!isKillApp) {
                    snackbarProgress?.dismiss()
                }
                // The receiver unregisters itself, so each registration handles a single
                // completion broadcast.
                context.unregisterReceiver(this)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FileProvider throws IllegalArgumentException if the authority's configured
                    // paths do not cover the app's external files directory.
                    val contentUri =
                        FileProvider.getUriForFile(context, authority, File(destination))

                    Timber.d(destination)
                    // The file must exist and hold at least fileSize bytes. For example, with
                    // fileSize 5,000,000 a 4,200,000-byte file fails, while fileSize -1 accepts
                    // any existing file.
                    if (!checkValidApk(destination)) {
                        Timber.e("CANNOT find the apk file!")
                        val fragmentManager = activity.supportFragmentManager
                        snackbarProgress?.dismiss()

                        // No dialog is shown on a destroyed FragmentManager. In that case onResult
                        // is not called either, because it runs only from the dialog's OK button.
                        if (!fragmentManager.isDestroyed) {
                            CommonNoTitleDialogFragment.getInstance(
                                CommonTitleDialogData(
                                    descText = activity.getString(R.string.apk_update_invalid_apk),
                                    okText = activity.getString(R.string.dialog_ok),
                                    onClickOk = { onResult(false) },
                                )
                            )
                                .show(fragmentManager, DIALOG_INVALID_APK_TAG)
                        }

                        // Returning here skips both the process kill and the installer launch.
                        return
                    }

                    // The kill is posted before the installer starts. delayKillProcess then waits
                    // another second, and does nothing while isKillApp is false.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post { delayKillProcess() }

                    val install = Intent(Intent.ACTION_VIEW)
                    // The read grant lets the installer open the content URI. NEW_TASK is needed
                    // because the receiver's context may not be an activity.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    install.setDataAndType(contentUri, MIME_TYPE)
                    Timber.d("APK update done:>=N($contentUri)")
                    context.startActivity(install)
                } else {
                    // uri.path is the same absolute path as destination, because uri was built
                    // from it.
                    Timber.d(uri.path)
                    if (!checkValidApk(uri.path.toString())) {
                        Timber.e("CANNOT find the apk file!")
                        val fragmentManager = activity.supportFragmentManager
                        snackbarProgress?.dismiss()
                        if (!fragmentManager.isDestroyed) {
                            CommonNoTitleDialogFragment.getInstance(
                                CommonTitleDialogData(
                                    descText = activity.getString(R.string.apk_update_invalid_apk),
                                    okText = activity.getString(R.string.dialog_ok),
                                    onClickOk = { onResult(false) },
                                )
                            )
                                .show(fragmentManager, DIALOG_INVALID_APK_TAG)
                        }

                        return
                    }

                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post { delayKillProcess() }

                    val install = Intent(Intent.ACTION_VIEW)
                    // The pre-24 branch sets only CLEAR_TOP. No URI grant is needed for a plain
                    // file path.
                    install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    install.setDataAndType(uri, MIME_TYPE)
                    Timber.d("APK update done:<N($uri)")
                    context.startActivity(install)
                }
            }
        }

        activity.registerReceiver(
            onComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * @param msgId snack bar message
     */
    private fun showSnackbar(msgId: Int, length: Int) {
        // Resolves the resource and delegates to the String overload with no action.
        val msg = activity.getString(msgId)
        showSnackbar(msg, length)
    }

    /**
     * @param msg snack bar message
     */
    private fun showSnackbar(msg: String, length: Int) {
        // Passes a null action, so the final overload adds no button and the empty callback is
        // never invoked.
        showSnackbar(msg, length, null, {})
    }

    /**
     * @param msgId           snack bar message
     * @param actionMessageId snack bar action label
     * @param action          callback
     */
    private fun showSnackbar(
        msgId: Int,
        length: Int,
        actionMessageId: Int,
        action: ((view: View) -> Unit)
    ) {
        // Resolves both the message and the action label, then delegates to the overload that
        // builds the snackbar.
        val msg = activity.getString(msgId)
        showSnackbar(msg, length, activity.getString(actionMessageId), action)
    }


    /**
     * @param msg     snack bar message
     * @param action  snack bar action label
     * @param onClick callback
     */
    private fun showSnackbar(
        msg: String,
        length: Int,
        action: CharSequence?,
        onClick: ((view: View) -> Unit)
    ) {
        // Uses the window's decor view when no rootView was given. Snackbar.make then walks up
        // from it to find a suitable parent.
        val rootView: View = rootView ?: activity.window.decorView
        val snack = Snackbar.make(rootView, msg, length)

        if (action != null) {
            snack.setAction(action) {
                // The action is chosen by comparing text. When the message equals the
                // storage-permission-denied string, the button sends the task to the back,
                // finishes the activity and kills the process instead of running onClick.
                if (msg == activity.getString(R.string.apk_update_storage_permission_denied)) {
                    activity.moveTaskToBack(true)
                    activity.finish()
                    Process.killProcess(Process.myPid())
                } else {
                    onClick(rootView)
                }
            }
        }

        snack.show()
    }


    private fun showProgressBar() {
        try {
            // The layout is reused across calls, and addView throws if a view still has a parent,
            // so the old parent's children are cleared first.
            if (progressBarLayout.parent != null)
                (progressBarLayout.parent as ViewGroup).removeAllViews()

            val rootView: View = rootView ?: activity.window.decorView
            // With an empty message and LENGTH_INDEFINITE, the snackbar stays until dismissed and
            // serves only as a container for the progress layout.
            val snack = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE)
            val snackLayout = snack.view
            Timber.e("[APK]${snackLayout.layoutParams}")
            // The type of the layout params depends on which parent Snackbar.make picked, so each
            // known type is checked in order to set CENTER gravity. Any other type keeps the
            // default position.
            if (snackLayout.layoutParams is FrameLayout.LayoutParams) {
                run {
                    val params = snack.view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER
                    snack.view.layoutParams = params
                }
            } else if (snackLayout.layoutParams is CoordinatorLayout.LayoutParams) {
                val params = snack.view.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = Gravity.CENTER
                snack.view.layoutParams = params
            } else if (snackLayout.layoutParams is LinearLayout.LayoutParams) {
                run {
                    val params = snack.view.layoutParams as LinearLayout.LayoutParams
                    params.gravity = Gravity.CENTER
                    snack.view.layoutParams = params
                } // end else-if
            } // end if


            // Both views are reset to zero because the reused layout may still show the values of
            // a previous run.
            dnProgressBar = progressBarLayout.findViewById<ProgressBar>(R.id.pb_download_percent).apply {
                progress = 0
            }
            tvDnProgress = progressBarLayout.findViewById<TextView>(R.id.tv_progress).apply {
                text = "0%"
            }

            // The background is black or white depending on KolonCore.gDarkTheme.
            @ColorRes val snackBackgroundId =
                if (KolonCore.gDarkTheme) android.R.color.black else android.R.color.white

            // If this cast fails, the catch below shows a plain indefinite snackbar with the
            // downloading text instead.
            val snackbarLayout = snack.view as Snackbar.SnackbarLayout
            snackbarLayout.setPadding(100,0,100,0)

            snackbarLayout.setBackgroundColor(
                ContextCompat.getColor(
                    snackbarLayout.context,
                    snackBackgroundId
                )
            )
            // Index 0 places the progress layout before the snackbar's own message and action
            // views.
            snackbarLayout.addView(progressBarLayout, 0)

            snack.view.elevation = 0f
            snack.show()

            // Stored so the completion receiver and the invalid-APK path can dismiss it.
            snackbarProgress = snack
        } catch (e: Exception) {
            Timber.e(e)
            // Fallback when building the custom layout throws. No percent is shown in this case.
            showSnackbar(R.string.apk_update_downloading, Snackbar.LENGTH_INDEFINITE)
        }
    }

    /**
     * Reads Content-Length without fetching the body. getContentLength returns -1 when the header
     * is missing, and an IOException is rethrown unchecked.
     */
    private fun getFileSize(url: URL) : Int{
        var connection: URLConnection? = null
        return try {
            connection = url.openConnection()
            if (connection is HttpURLConnection) {
                // HEAD is set only for HTTP connections. Other URL schemes are opened as they are.
                connection.requestMethod = "HEAD"
            }
            connection.getContentLength()
        } catch (e: IOException) {
            throw RuntimeException(e)
        } finally {
            // The connection is released in finally, so it is also closed when the request throws.
            if (connection is HttpURLConnection) {
                connection.disconnect()
            }
        }
    }


    /**
     * App 다운로드
     */
    private fun startAppDownload(downloadManager: DownloadManager, downloadId: Long) {

        // Polling runs on its own thread so that the sleeps and cursor queries stay off the main
        // thread.
        Thread {
            var isInProgress = true
            while (isInProgress) {
                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                // The use block closes the cursor even if reading it throws.
                downloadManager.query(q).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        // The download is gone, for example cancelled from the notification.
                        isInProgress = false
                        onResult(false)
                    } else {
                        // This value is a byte count, not a percent.
                        val progress: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val status: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        cursor.close()

                        // For example, fileSize 20,000,000 with 5,000,000 bytes downloaded gives
                        // 25.0, which becomes 25%. A fileSize of -1 or 0 keeps the bar at 0 and
                        // avoids dividing by zero.
                        val percentFloat = if (fileSize > 0) progress.toDouble() * 100f / fileSize else 0.0

                        val percent = percentFloat.toInt()

                        // Views may be touched only on the main thread, so each update is posted
                        // to it.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            dnProgressBar?.progress = percent
                            tvDnProgress?.text = "$percent%"
                        }

                        Timber.d("[PROGRESS][${statusMessage(status)}]percent=$percent, progress=$progress/$fileSize, status=$status")
                        // Success ends the loop without calling onResult, because the completion
                        // receiver handles installation. Pending, paused and running states sleep
                        // one second and query again.
                        when (status) {
                            DownloadManager.STATUS_FAILED -> {
                                isInProgress = false
                                onResult(false)
                            }
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                isInProgress = false
                            }
                            else -> {
                                Thread.sleep(1000)
                            }
                        }
                    }
                }
            }
        }.start()
    }

    /**
     * Exceptions raised while reading the file, such as a SecurityException, are logged, and the
     * method returns false.
     */
    internal fun checkValidApk(path: String): Boolean {
        try {
            val file = File(path)

            return file.exists() && file.length() >= fileSize
        } catch (error: Exception) {
            Timber.e(error.toString())
        }
        return false
    }

    /**
     * Used only for log lines. Status codes outside the five listed get the generic text.
     */
    internal fun statusMessage(status: Int): String {
        return when (status) {
            DownloadManager.STATUS_FAILED -> "Download failed!"
            DownloadManager.STATUS_PAUSED -> "Download paused!"
            DownloadManager.STATUS_PENDING -> "Download pending!"
            DownloadManager.STATUS_RUNNING -> "Download in progress!"
            DownloadManager.STATUS_SUCCESSFUL -> "Download complete!"
            else -> "Download is nowhere in sight"
        }
    }

    companion object {
        /**
         * isKillApp is shared by all instances and is read by the title choice, onReceive and
         * delayKillProcess. It keeps its last value between flows.
         */
        @JvmStatic

        internal var isKillApp = true

        /**
         * Returns false, after showing a toast, when the URL is empty or updateKind is neither
         * "web" nor "app". Otherwise it shows the dialog and returns true, which means the dialog
         * appeared, not that the update succeeded.
         */
        @JvmStatic
        public fun startAppUpdateAfterCheckValidation(
            appUpdateInfo: UpdateCheckResult,
            activity: Activity,
            childFragmentManager: FragmentManager,
            rootView: View? = null,
            authority:String,
            onResult: ((Boolean) -> Unit)? = null,
        ): Boolean {
            // The match is case-sensitive: "web" gives true, "app" gives false, and "APP" gives
            // null.
            val isWebType: Boolean? =
                when (appUpdateInfo.updateKind) {
                    "web" -> true
                    "app" -> false
                    else -> null
                }

            if (TextUtils.isEmpty(appUpdateInfo.appUpdUrlAddr) || isWebType == null) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.common_error_message),
                    Toast.LENGTH_LONG
                ).show()

                // This path does not set isKillApp, so the kill happens only if the flag is
                // already true.
                delayKillProcess()
                return false
            }

            // When cmpsYn is y in either case, the forced-update text is used, and Cancel or a
            // failure later kills the process.
            val msgId = if (ynToBoolean(appUpdateInfo.cmpsYn))
                R.string.apk_force_update_popup_desc
            else
                R.string.apk_update_popup_desc
            // The first placeholder is filled with appVerDscr, or with an empty string when it is
            // null.
            val msg = String.format(activity.getString(msgId), appUpdateInfo.appVerDscr ?: "")

            val okLabel = activity.getString(R.string.dialog_ok)
            val cancelLabel = activity.getString(R.string.dialog_cancel)

            val dialog = CommonOkCancelDialogFragment.getInstance(
                CommonDialogData(
                    descText = msg,
                    okText = okLabel,
                    closeText = cancelLabel,
                    onClickOk = {
                        isKillApp = true
                        if (isWebType) {
                            // The web kind opens the address in another app and then kills this
                            // process one second later.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(appUpdateInfo.appUpdUrlAddr)
                            activity.startActivity(intent)
                            delayKillProcess()
                        } else {
                            // A null size becomes -1, which disables both the percent display and
                            // the minimum-size check.
                            val size = appUpdateInfo.appInstlltnFileSiz?.toInt() ?: -1
                            Timber.d("fileSize=$size, url=${appUpdateInfo.appUpdUrlAddr}")

                            // appUpdUrlAddr passed the emptiness check above, so the !! does not
                            // throw here.
                            ApkUpdater.newInstance(
                                activity as AppCompatActivity,
                                rootView,
                                appUpdateInfo.appUpdUrlAddr!!,
                                size,
                                authority
                            )
                            {
                                onResult?.let { it1 -> it1(it) }

                                // A failed forced update ends the process; a failed optional
                                // update only reports false.
                                if (it == false) {
                                    if (ynToBoolean(appUpdateInfo.cmpsYn))
                                        delayKillProcess()
                                }
                            }
                                .startApkUpdate()
                        }

                    },
                    onClickClose = {
                        if (ynToBoolean(appUpdateInfo.cmpsYn)) {
                            // Cancel on a forced update kills the process, so onResult is not
                            // called on that path.
                            delayKillProcess()
                        } else {
                            onResult?.let { it(false) }
                        }
                    }
                )
            )
                .apply {
                    // With cancel disabled, back presses and outside touches cannot dismiss the
                    // dialog; the user must pick OK or Cancel.
                    isCancelable = false
                }

            dialog.show(childFragmentManager, DIALOG_APP_UPDATE_TAG)

            return true
        }

        @JvmStatic
        public fun startAppInstallAfterCheckValidation(
            appFileSize: String?,
            extrInstlltnUrlAddr: String,
            activity: Activity,
            rootView: View? = null,
            authority:String,
            onResult: ((Boolean) -> Unit)? = null,
        ): Boolean {

            // An empty URL only shows a toast and returns false. No kill is scheduled in this
            // case.
            if (TextUtils.isEmpty(extrInstlltnUrlAddr)) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.common_error_message),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            // With the flag false, the finished download dismisses its snackbar and no kill
            // follows. It stays false until an update dialog's OK sets it back to true.
            isKillApp = false

            // As in the update flow, a null size becomes -1.
            val size = appFileSize?.toInt() ?: -1
            Timber.d("fileSize=$size, url=$extrInstlltnUrlAddr")

            ApkUpdater.newInstance(
                activity as AppCompatActivity,
                rootView,
                extrInstlltnUrlAddr,
                size,
                authority
            )
            {
                onResult?.let { it1 -> it1(it) }
            }
                .startApkUpdate()

            return true
        }

        private const val DIALOG_APP_UPDATE_TAG = "App Update"
        private const val DIALOG_INVALID_APK_TAG = "invalid_apk"

        /**
         * The fixed name means a new download always replaces the previous one at the same path.
         */
        private const val FILE_NAME = "UpdateApp.apk"
        private const val FILE_BASE_PATH = "file://"
        private const val MIME_TYPE = "application/vnd.android.package-archive"

        /**
         * "Y" and "y" give true. null, "n" and "yes" give false.
         */
        internal fun ynToBoolean(yn: String?): Boolean {
            return yn?.lowercase() == "y"
        }

        /**
         * Does nothing while isKillApp is false. Otherwise it kills this process one second later
         * on the main looper, which leaves time for a pending toast or installer launch to start.
         */
        internal fun delayKillProcess() {
            if(isKillApp) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        Process.killProcess(Process.myPid())
                    },
                    1000
                )
            }
        }
        /**
         * permission 요청 ID
         */
        const val PERMISSION_REQUEST_STORAGE = 110

        /**
         * Builds an updater without starting it; startApkUpdate must be called on the result.
         */
        @JvmStatic
        public fun newInstance(
            activity: AppCompatActivity,
            rootView: View?, url: String,
            fileSize: Int,
            authority: String,
            onResult: ((Boolean) -> Unit),
        ) =
            ApkUpdater(activity, rootView, url, fileSize, authority, onResult)
    } // End of companion object
}
