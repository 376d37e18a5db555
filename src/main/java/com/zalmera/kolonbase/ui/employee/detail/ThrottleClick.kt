package com.zalmera.kolonbase.ui.employee.detail

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A click listener that runs block once and ignores further taps for 300 ms, like the other
 * debounced listeners of the library.
 */
fun onThrottleClick(block: (View) -> Unit): View.OnClickListener {
    val canClick = AtomicBoolean(true)
    return View.OnClickListener {
        if (canClick.getAndSet(false)) {
            // The re-enable is posted before block runs, so an exception from block does not leave
            // the listener locked.
            it.postDelayed({ canClick.set(true) }, 300L)
            block(it)
        }
    }
}
