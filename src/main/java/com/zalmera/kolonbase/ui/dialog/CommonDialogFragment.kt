/*
 * Serves as a base DialogFragment that inflates a data-binding layout, ties it to the fragment's
 * lifecycle, and hands setup to subclasses, calling initialize and then observer. The dialog
 * window always gets a transparent background. With isFullScreen, it also drops the title and is
 * sized to fill the screen, once at creation and again in onStart. Subclasses supply only the
 * layout id and the two setup hooks.
 */
package com.zalmera.kolonbase.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class CommonDialogFragment<T : ViewDataBinding>(
    @LayoutRes
    val layoutId: Int,
    private val isFullScreen: Boolean = false
) : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    abstract fun observer()
    abstract fun initialize()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets binding expressions that read LiveData update while this fragment is active.
        binding.lifecycleOwner = this
        initialize()
        observer()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        if(isFullScreen) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        } else {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        if(isFullScreen) {
            dialog?.window?.apply {
                // Applied again once the content view is set and the dialog is starting, so the
                // full-screen size holds when it shows.
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
