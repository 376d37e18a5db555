package com.zalmera.kolonbase.ui.common.extension

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment

val DialogFragment.window: Window? get() = this.dialog?.window

val DialogFragment.activityDecorView: View? get() = activity?.window?.decorView

/**
 * Reads from the activity's decor view, which the setter writes to.
 */
fun DialogFragment.getActivitySystemUiVisibility(): Int? = activityDecorView?.systemUiVisibility

fun DialogFragment.setActivitySystemUiVisibility(flags: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Below API 23 the flags are silently not applied.
        activityDecorView?.systemUiVisibility = flags
    }
}

/**
 * Set color of status bar of window. Will work only if device supports it.
 * For Api>=23 changes color of status bar icons a/c to the window color.
 *
 * @param colorRes Color to set.
 */
fun DialogFragment.setStatusBarColor(@ColorRes colorRes: Int) {
    // Luminance under 0.5 counts as dark, so the status bar icons stay light.
    val isDark: (color: Int) -> Boolean = { color ->
        ColorUtils.calculateLuminance(color) < 0.5
    }
    window?.run {
        // Needed for the window to draw its own status bar background so the color takes effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val setColor = ContextCompat.getColor(context, colorRes).also { statusBarColor = it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activityDecorView?.apply {
                // The light-icon flag follows the color, so a later dark color gets light icons.
                systemUiVisibility = if (!isDark(setColor)) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }
}
