/*
 * Base class for data-bound bottom sheet dialogs. onCreateView inflates layoutId into binding with
 * an undimmed background, then onViewCreated ties the binding to this fragment's lifecycle and
 * calls the subclass hooks initialize and observer in that order.
 */
package com.zalmera.kolonbase.ui.common.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalmera.kolonbase.ui.common.extension.toastTopDelay

abstract class BaseBottomSheetDialogFragment<T : ViewDataBinding>(
    @LayoutRes val layoutId: Int
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setDimAmount(0f)
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the hooks so LiveData used in the layout is observed under this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        initialize()
        observer()
    }

    /**
     * load progress.
     *
     * @param visible
     */
    fun displayProgress(visible: Boolean) {
        (requireActivity() as? BaseActivity)?.showProgress(visible)
    }

    /**
     * show toast
     *
     * @param message
     */
    fun showToast(message: String, isShort: Boolean = true) {
        toastTopDelay(message)
    }

    fun showToastInThread(message: String, isShort: Boolean = true) {
        // Posting to the main looper lets background threads call this; the toast is shown later
        // on the UI thread.
        Handler(Looper.getMainLooper()).post {
            showToast(message, isShort)
        }
    }

    abstract fun initialize()
    abstract fun observer()
}
