/*
 * Keypad, package-lookup and density conversion helpers that read system services and display
 * metrics from the receiving Context.
 */
package com.zalmera.kolonbase.ui.common.extension

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import timber.log.Timber

fun Context.showKeypad(view: View) {
    val im = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    im.showSoftInput(view,InputMethodManager.SHOW_FORCED)
}

fun Context.hideKeypad(view: View? = null) {
    val im = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With a view, hides the keypad for that view's window; without one, for the activity's
    // window.
    if (null != view) im.hideSoftInputFromWindow(view.windowToken, 0)
    else (this as? Activity)?.window?.decorView?.let { im.hideSoftInputFromWindow(it.windowToken, 0) }
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        // A missing package throws NameNotFoundException, which is logged and turned into false;
        // any other exception propagates.
        this.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e)
        false
    }
}

fun Context.dpToPx(dp: Int): Int {
    // Truncates toward zero: at density 2.75, 10 dp gives 27 px.
    return (dp * resources.displayMetrics.density).toInt()
}

fun Context.pxToDp(px: Int): Int {
    // Truncates too: 27 px at density 2.75 gives 9 dp, so a round trip can lose a unit.
    return (px / resources.displayMetrics.density).toInt()
}
