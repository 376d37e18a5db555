/*
 * Adds LiveData subscription helpers that register nothing and return null when the owner is null.
 */
package com.zalmera.kolonbase.ui.common.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observer(owner: LifecycleOwner?, observer: (T) -> Unit) =
    owner?.let { lifecycleOwner ->
        this.observe(lifecycleOwner, Observer { t ->
            observer.invoke(t)
        })
    }

// Delivers only non-null values that differ from the last delivered one
fun <T> LiveData<T>.observeIfChanged(owner: LifecycleOwner?, observe: ((T) -> Unit)): Unit? {
    if(owner == null) return null

    // Kept per call, so each registration compares only with its own last delivery, and the first
    // non-null value always passes.
    var previousValue: T? = null
    this.observe(owner) {
        if (it != null) {
            if (it == previousValue) {
                return@observe
            }
            previousValue = it
            observe.invoke(it)
        }
    }
    return Unit
}
