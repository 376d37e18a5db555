/*
 * Binding adapter for showWidget: the view is visible only for true, and both false and null make
 * it GONE.
 */
package com.zalmera.ikenapp2.common.extension

import android.view.View
import androidx.databinding.BindingAdapter

@Suppress("unused")
@BindingAdapter(value = ["showWidget"])
fun View.showWidget(isShow: Boolean?) {
    visibility = if (isShow != true) View.GONE else View.VISIBLE
}
