/*
 * Data-binding adapters that let layout attributes set a view's visibility, activated state and
 * background tint, and wrap click handlers so taps within 300 ms of a handled one are ignored.
 */
package com.zalmera.ikenapp2.common.extension

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import java.util.concurrent.atomic.AtomicBoolean

@BindingAdapter(value = ["setVisible"])
fun View.setVisible(isShow: Boolean?) {
    // Null counts as false, so an unbound or null value hides the view as GONE rather than showing
    // it.
    visibility = if (isShow != true) View.GONE else View.VISIBLE
}

@BindingAdapter(value = ["setActivate"])
fun View.setActivate(isActivate: Boolean) {
    isActivated = isActivate
}

@BindingAdapter(value = ["setBackgroundTintColorId"])
fun View.setBackgroundTintColorId(colorId: Int) {
    // A color id of 0 means no tint is set, and the view's existing tint list stays as it is.
    if (colorId == 0) return
    ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(this.context, colorId))
}

@BindingAdapter("visibility")
fun View.isVisible(isShow: Boolean?) {
    visibility = if (isShow == true) View.VISIBLE else View.GONE
}

@BindingAdapter("onSingleClick")
fun View.onSingleClick(block: View.OnClickListener) {
    // Each bound listener gets its own flag. getAndSet lets only the first tap through until the
    // posted reset runs 300 ms later.
    val canClick = AtomicBoolean(true)
    setOnClickListener {
        if (canClick.getAndSet(false)) {
            postDelayed({
                canClick.set(true)
            }, 300L)
            block.onClick(this)
        }
    }
}
