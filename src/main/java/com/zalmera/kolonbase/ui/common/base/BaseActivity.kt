package com.zalmera.kolonbase.ui.common.base

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity base that the library's fragments and dialogs report their progress to
 * (displayProgress): a progress indicator centred over the content; while it shows and touchable
 * is false, the window takes no touches.
 */
open class BaseActivity : AppCompatActivity() {
    private var progressView: ProgressBar? = null

    open fun showProgress(visible: Boolean, touchable: Boolean = false) {
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        // One ProgressBar is kept per activity. It is created on first use and reused afterwards.
        val progress = progressView ?: ProgressBar(this).also { progressView = it }
        // setContentView removes it from the content, so it is added again when needed.
        if (progress.parent == null) {
            content.addView(progress, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        progress.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && !touchable) {
            // This flag blocks touches on the whole window, not just under the indicator. Any hide
            // call clears it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
