/*
 * Creates ViewModels through a factory that wraps a supplier lambda, scoped to the fragment, its
 * activity or its parent fragment. Shows short custom toasts pinned to the top of the screen, full
 * width and 8 dp down, with an optional leading icon. The fragment variants funnel into one
 * private builder, and the delayed ones post to the main looper first. Wires a toolbar binding's
 * title, icons, right-hand text and click callbacks, and each click target is throttled by its own
 * flag.
 */
package com.zalmera.kolonbase.ui.common.extension

import android.app.Activity
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmera.ikenapp2.common.extension.setVisible
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.LayoutCustomToastBinding
import com.zalmera.kolonbase.databinding.LayoutToolbarBinding
import java.util.concurrent.atomic.AtomicBoolean
import android.view.View

/**
 * Scoped to this fragment; func runs only when no instance for T's class is stored yet.
 */
inline fun <reified T : ViewModel> Fragment.createViewModel(crossinline func: () -> T): T {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            return func() as VM
        }
    }
    return ViewModelProvider(this, factory).get(T::class.java)
}

/**
 * Scoped to the host activity, so fragments of one activity share it; requireActivity throws if
 * the fragment is detached.
 */
inline fun <reified T : ViewModel> Fragment.createActivityViewModel(crossinline func: () -> T): T {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            return func() as VM
        }
    }
    return ViewModelProvider(requireActivity(), factory).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.createParentViewModel(crossinline func: () -> T): T {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            return func() as VM
        }
    }
    // A top-level fragment has no parent, so it falls back to its own scope.
    return ViewModelProvider(parentFragment ?: this, factory).get(T::class.java)
}


private fun toPx(dp: Int): Int {
    // Uses system density rather than the fragment's own resources: 8 dp at density 3.0 gives 24
    // px.
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

/**
 * Shows the toast 100 ms later on the main thread; a fragment that has lost its context by then
 * shows none.
 */
fun Fragment.toastTopDelay(message: String, icon : Int = 0) {
    Handler(Looper.getMainLooper()).postDelayed({
        if (context != null) toast(message, icon)
    }, 100)
}

fun Fragment.toastTopDelayRes(message: Int, icon : Int = 0) {
    // The string is resolved now, while the fragment is attached, not in the delayed callback.
    toastTopDelay(getString(message), icon)
}
fun Fragment.toastTop(message: String, icon : Int = 0) {
    toast(message, icon)
}

fun Fragment.toastTop(message: Int, icon : Int = 0) {
    toast(getString(message), icon)
}

private fun Fragment.toast(message: String, icon : Int = 0) {
    val binding: LayoutCustomToastBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_custom_toast,
        null,
        false
    )

    binding.tvMsg.text = message

    // Icon 0 leaves the message without a drawable; otherwise the icon sits at the start.
    if(icon != 0) {
        binding.tvMsg.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    val toast = Toast(context)
    toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, toPx(8))
    toast.duration = Toast.LENGTH_SHORT
    toast.view = binding.root
    toast.show()
}

/**
 * Builds the same top toast from the activity itself, for callers outside a fragment.
 */
fun Activity.toastTop(fragemntManager: FragmentManager, message: String, icon : Int = 0) {
    val binding: LayoutCustomToastBinding = DataBindingUtil.inflate(
        LayoutInflater.from(this),
        R.layout.layout_custom_toast,
        null,
        false
    )

    binding.tvMsg.text = message

    if(icon != 0) {
        binding.tvMsg.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    val toast = Toast(this)
    toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, toPx(8))
    toast.duration = Toast.LENGTH_SHORT
    toast.view = binding.root
    toast.show()

}

fun initToolbar(
    toolbar: LayoutToolbarBinding,
    title: String? = null,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    rightText: String? = null,
    leftClick: (() -> Unit)? = null,
    rightClick: (() -> Unit)? = null,
    rightDrawableIcon : Int? = null
) {
    toolbar.tvTitle.text = title
    toolbar.ivLeft.setImageResource(leftIcon ?: 0)
    toolbar.ivRight.setImageResource(rightIcon ?: 0)
    // Each listener ignores further clicks for 300 ms after a click
    val leftFlag = AtomicBoolean(true)
    toolbar.ivLeft.setOnClickListener(View.OnClickListener {
        // getAndSet lets only the first click through until the posted reset 300 ms later: clicks
        // at 0 and 200 ms run leftClick once, and one at 350 ms runs it again.
        if (leftFlag.getAndSet(false)) {
            it.postDelayed({
                leftFlag.set(true)
            }, 300)

            leftClick?.invoke()
        }
    })
    val rightFlag = AtomicBoolean(true)
    toolbar.ivRight.setOnClickListener(View.OnClickListener {
        if (rightFlag.getAndSet(false)) {
            it.postDelayed({
                rightFlag.set(true)
            }, 300)
            rightClick?.invoke()
        }
    })

    // Without rightText the view is hidden, yet its listener and drawable below are still set.
    if (rightText != null) {
        toolbar.tvRight.text = rightText
    } else {
        toolbar.tvRight.setVisible(false)
    }

    val rightTextFlag = AtomicBoolean(true)
    toolbar.tvRight.setOnClickListener(View.OnClickListener {
        // tvRight has its own flag, so a tap on it right after ivRight still calls rightClick.
        if (rightTextFlag.getAndSet(false)) {
            it.postDelayed({
                rightTextFlag.set(true)
            }, 300)
            rightClick?.invoke()
        }
    })

    rightDrawableIcon?.let {
        toolbar.tvRight.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
    }

}
