/*
 * Builds or reuses an activity-scoped ViewModel of type T, calling func only when the provider
 * holds no instance for T's class yet.
 */
package com.zalmera.kolonbase.ui.common.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> AppCompatActivity.createViewModel(crossinline func : () -> T) : T {
    val factory = object : ViewModelProvider.Factory{
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            return func() as VM
        }
    }

    return ViewModelProvider(this, factory).get(T::class.java)
}
