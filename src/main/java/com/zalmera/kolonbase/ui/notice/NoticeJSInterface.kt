/*
 * Bridges a notice web page to the app. setupWebView configures a WebView, registers a
 * NoticeJSInterface under a fixed name, and loads either a URL or inline HTML. The page then calls
 * postMessage with a JSON string carrying a method name and a parameter. The message either closes
 * the notice, opens a link in another app, or shows a debug dialog. The onClose callback passed to
 * setupWebView is the one the bridge invokes.
 */
package com.zalmera.kolonbase.ui.notice

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import org.json.JSONObject
import timber.log.Timber

class NoticeJSInterface(private val context: Context, private val onClose: () -> Unit) {
    @JavascriptInterface
    fun postMessage(json: String) {
        // getString throws if either key is missing, so a message without methodParam is only
        // logged and dropped; an unknown method name falls through the when and does nothing.
        try {
            val jsonObject = JSONObject(json)
            val methodName = jsonObject.getString(PARAM_METHOD_NAME)
            val methodParam = jsonObject.getString(PARAM_METHOD_PARAM)
            Timber.d("[JS]method name : $methodName, method param : $methodParam")

            when (methodName) {
                // onClose runs on the bridge thread, not the main thread, so any view work inside
                // it has to be posted to the main thread.
                METHOD_CANCEL, METHOD_SURVEY_CONFIRM -> {
                    onClose()
                }
                METHOD_OPEN -> {
                    // For open, methodParam is taken as the URI to view, e.g.
                    // {"methodName":"open","methodParam":"<uri>"}; clearing component and selector
                    // leaves the target to the implicit VIEW and BROWSABLE match.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(methodParam)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    context.startActivity(intent)
                }
                METHOD_CONFIRM -> {
                    // Shows the raw JSON in a plain dialog. Both buttons only dismiss it, so it
                    // changes no state. Bridge calls come on a background thread, so it is shown
                    // on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        AlertDialog.Builder(context)
                            .setTitle("[JS]postMessage")
                            .setMessage(json)
                            .setPositiveButton("OK") { dialogInterface, _ -> dialogInterface.dismiss() }
                            .setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
                            .show()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {

        private const val PARAM_METHOD_NAME = "methodName"
        private const val PARAM_METHOD_PARAM = "methodParam"

        private const val METHOD_OPEN = "open"
        private const val METHOD_CANCEL = "cancel"
        private const val METHOD_SURVEY_CONFIRM = "surveyConfirm"
        private const val METHOD_CONFIRM = "confirm"

        private const val INTERFACE_NAME = "web_action"

        const val HTML_PAGE_URL = "file:///android_asset/noti_sample.html"

        @SuppressLint("SetJavaScriptEnabled")
        fun setupWebView(context: Context, webview: WebView, startPage: String, isUrl: Boolean, onClose: () -> Unit) {
            // Initial scale 1, together with wide viewport and overview mode below, starts the
            // page zoomed out to fit the screen width.
            webview.setInitialScale(1)
            webview.setPadding(0, 0, 0, 0)
            webview.webViewClient = NoticeWebViewClient()

            webview.addJavascriptInterface(NoticeJSInterface(context, onClose), INTERFACE_NAME)

            webview.settings.run {
                javaScriptEnabled = true    //Javascript 사용
                setSupportMultipleWindows(false)  //새창 띄우기 허용여부
                javaScriptCanOpenWindowsAutomatically = false  //자바스트립트가 window.open()을 허용할지 여부
                loadWithOverviewMode = true
                useWideViewPort = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                builtInZoomControls = false  //줌 확대/축소 버튼 여부
                cacheMode = WebSettings.LOAD_NO_CACHE // 브라우저 캐시 허용 여부
                loadWithOverviewMode = true
            }

            // isUrl decides how startPage is read, as an address to load or as the HTML markup
            // itself; with a null base URL, relative links in inline HTML resolve against
            // about:blank.
            if (isUrl) {
                webview.loadUrl(startPage)
            } else {
                webview.loadDataWithBaseURL(null, startPage, "text/html; charset=utf-8","utf-8", null)
            }
        }
    }
}
