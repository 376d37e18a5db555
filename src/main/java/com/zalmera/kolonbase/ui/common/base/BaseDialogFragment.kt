/*
 * Base class for data-bound dialogs that are either full screen or default-sized, chosen by
 * isFullScreen at construction. onCreateDialog builds a plain Dialog with a transparent window
 * background, onCreateView inflates layoutId into binding, and onViewCreated sets the lifecycle
 * owner and then calls initialize and observer. onStart reapplies the full-screen size each time
 * the dialog starts.
 */
package com.zalmera.kolonbase.ui.common.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<T : ViewDataBinding>(
    @LayoutRes val layoutId: Int,
    val isFullScreen: Boolean = false
) : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this

        initialize()
        observer()
    }

    /**
     * Both branches clear the window background so only the layout's own drawing shows; only the
     * full-screen branch removes the title and stretches the window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (isFullScreen) {
            Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.run {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                }
            }
        } else {
            Dialog(requireContext()).apply {
                window?.run {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        }

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart has shown the dialog, so the match_parent size is applied to
        // the shown window on every start.
        if (isFullScreen) {
            dialog?.window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * load progress.
     *
     * @param visible
     */
    fun displayProgress(visible: Boolean) {
        (requireActivity() as? BaseActivity)?.showProgress(visible)
    }

    abstract fun initialize()
    abstract fun observer()

}
