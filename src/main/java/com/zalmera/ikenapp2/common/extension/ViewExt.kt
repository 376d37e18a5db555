/*
 * Lambda helpers for views: a click listener that drops further taps for 300 ms after one is
 * handled, and an EditText hook that reports the whole text after each change.
 */
package com.zalmera.ikenapp2.common.extension

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.util.concurrent.atomic.AtomicBoolean

inline fun <reified T : View> T.setOnSingleClickListener(crossinline block: (T) -> Unit) {
    // The flag is captured by this listener only, so each call gets an independent 300 ms window.
    val canClick = AtomicBoolean(true)
    setOnClickListener {
        if (canClick.getAndSet(false)) {
            postDelayed({
                canClick.set(true)
            }, 300L)
            // The clicked view is the receiver this listener was set on, so the cast to T holds.
            block(it as T)
        }
    }
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable becomes the string "null" through toString, not an empty string.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
