package com.zalmera.kolonbase.ui.notice

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * Keeps the notice page and the pages it links to inside the notice's web view (a web view with a
 * client does not hand links to the browser); load errors are logged.
 */
class NoticeWebViewClient : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // This is also called for failed sub-resources, so one page can log several errors.
        super.onReceivedError(view, request, error)
        Timber.e("[NOTICE] load error(${request?.url}): ${error?.description}")
    }
}
