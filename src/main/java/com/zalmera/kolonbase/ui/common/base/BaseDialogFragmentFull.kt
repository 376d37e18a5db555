/*
 * Base class for data-bound dialogs that cover the whole screen in immersive mode and apply
 * primaryColor to the status bar. onCreateDialog and onStart both pass the dialog to
 * setFullScreen. onViewCreated first saves the activity's system UI visibility and sets the status
 * bar color, then sets the lifecycle owner and calls initialize and observer. onDestroy restores
 * the saved visibility, undoing what onViewCreated changed.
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
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import com.zalmera.kolonbase.ui.common.extension.getActivitySystemUiVisibility
import com.zalmera.kolonbase.ui.common.extension.setActivitySystemUiVisibility
import com.zalmera.kolonbase.ui.common.extension.setStatusBarColor

import timber.log.Timber

abstract class BaseDialogFragmentFull<T : ViewDataBinding>(

    @LayoutRes val layoutId: Int,
    @ColorRes val primaryColor: Int
) : DialogFragment() {

    lateinit var binding: T

    /**
     * Null until setupStatusBarColor runs; onDestroy restores only when it holds a value, so a
     * dialog destroyed before its view was created leaves the activity as it was.
     */
    private var previousSystemUiVisibility: Int? = null


    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         setupStatusBarColor()

        binding.lifecycleOwner = this

        initialize()
        observer()
    }

    /**
     * Makes the window transparent and match_parent, hides the status bar with sticky immersive
     * flags, removes the dim, and logs the navigation and status bar heights read from platform
     * dimen resources.
     */
    @Suppress("DEPRECATION")
    private fun setFullScreen(dialog: Dialog) {
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)


            // Sticky immersive lets a swipe show the bars briefly before they hide again; the
            // layout flags keep content laid out as if the status bar were absent.
            this.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE // `不改变布局`的Flag，避免上述动作使得布局发生改变
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // getIdentifier returns 0 when no such resource exists, so the check skips the lookup.
            val navBarHeightRes: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navBarHeightRes > 0) {
                val pixelHeight = resources.getDimensionPixelSize(navBarHeightRes);
                Timber.d("#### NAVIGATION BAR: height=$pixelHeight");
            }

            val statusBarHeightRes: Int = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightRes > 0) {
                val pixelHeight = resources.getDimensionPixelSize(statusBarHeightRes);
                Timber.d("#### TITLE BAR: height=$pixelHeight");
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setFullScreen(dialog)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Reapplied after super.onStart shows the dialog, so the flags hold each time it starts
        // again.
        setFullScreen(dialog!!)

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


    override fun onDestroy() {

        if (previousSystemUiVisibility != null) {
            this.setActivitySystemUiVisibility(previousSystemUiVisibility!!)
        }
        super.onDestroy()
    }


    private fun setupStatusBarColor() {
        previousSystemUiVisibility = this.getActivitySystemUiVisibility()

        this.setStatusBarColor(primaryColor)

    }

}
