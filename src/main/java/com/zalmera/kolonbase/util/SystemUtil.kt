package com.zalmera.kolonbase.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebView

//region: Extension - Device Info
/**
 * 디바이스가 태블릿인지에 따라 플랫폼 이름을 반환한다.
 */
fun Context.getDevicePlatformName() =
    if (!isTabletDevice()) "Android Phone" else "Android Tablet"

fun Context.isTabletDevice(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // All checks must agree, so a device counts as a tablet only when every one says so.
        checkTabletDeviceWithScreenSize() && checkTabletDeviceWithProperties() && checkTabletDeviceWithUserAgent()
    } else {
        checkTabletDeviceWithScreenSize() && checkTabletDeviceWithProperties()
    }
}

/**
 * 디바이스가 태블릿 스크린 사이즈를 가졌는지 판단
 */
fun Context.checkTabletDeviceWithScreenSize(): Boolean {
    return this.resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK).let {
        if (it >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            runCatching {
                val metrics = DisplayMetrics()
                // The window manager's default display, since Context.display is API 30+ and
                // throws for a context without a display, such as the application's.
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
                metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM ||
                        metrics.densityDpi == DisplayMetrics.DENSITY_HIGH ||
                        metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM ||
                        metrics.densityDpi == DisplayMetrics.DENSITY_TV ||
                        metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH
            }.onFailure { it.printStackTrace() }.getOrDefault(false)
        } else false
    }
}

/**
 * Device 의 Property 정보를 체크하여 해당 디바이스가 태블릿이면 true, 아니면 false 반환
 *
 */
fun Context.checkTabletDeviceWithProperties(): Boolean {
    runCatching {
        val process = Runtime.getRuntime().exec("getprop ro.build.characteristics")
        val props = ByteArray(1024)
        // Reads one chunk of at most 1024 bytes; unfilled bytes stay zero and do not affect the
        // "tablet" match. The process is ended and its streams closed however the read goes.
        try {
            process.inputStream.use { it.read(props) }
        } finally {
            process.destroy()
        }
        return String(props).lowercase().contains("tablet")
    }.onFailure { it.printStackTrace() }

    return false
}

/**
 * User Agent 값을 가지고 태블릿Device 여부를 판단한다.
 * UA 값에 "Mobile Safari" 가 없으면 태블릿으로 본다.
 */
fun Context.checkTabletDeviceWithUserAgent(): Boolean {
    // Builds a WebView just to read its user agent, so this must run on the main thread and is
    // relatively costly; the view is destroyed once read.
    val webView = WebView(this.applicationContext)
    val ua = webView.settings?.userAgentString
    webView.destroy()
    return !ua!!.contains("Mobile Safari")
}
//endregion
