/*
 * Lenient string conversions that give false or 0 instead of throwing, plus HTML parsing into
 * Spanned that uses the legacy-mode API on Android N and later.
 */
package com.zalmera.ikenapp2.common.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.toBoolean(): Boolean {
    return this.equals("true",true)
}
fun String.toInt(): Int {
    return this.toIntOrNull() ?: 0
}
fun String.toLong(): Long {
    return this.toLongOrNull() ?: 0
}
fun String.formatHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
