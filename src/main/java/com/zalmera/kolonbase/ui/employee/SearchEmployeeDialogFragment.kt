/*
 * Hosts the employee search screens inside a non-cancelable dialog that holds a nested navigation
 * host. initialize finds the host by tag and registers the dialog as listener on each search
 * fragment already present. Their back taps then dismiss the dialog, and their loading messages
 * toggle the progress bar. The hardware back key navigates up inside the host, except on search
 * screens, where the key is left unhandled.
 */
package com.zalmera.kolonbase.ui.employee

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.DialogFragmentSearchEmployeeBinding
import com.zalmera.kolonbase.ui.common.base.BaseDialogFragment
import com.zalmera.kolonbase.ui.common.base.BaseFragment
import com.zalmera.kolonbase.ui.common.base.BaseFragment.Companion.OnFragmentInteractionListener
import timber.log.Timber

class SearchEmployeeDialogFragment: BaseDialogFragment<DialogFragmentSearchEmployeeBinding>(
    R.layout.dialog_fragment_search_employee,
    true
), OnFragmentInteractionListener {

    private var navHostFragment: Fragment? = null

    override fun initialize() {
        // Only fragments present when initialize runs are registered here.
        navHostFragment = childFragmentManager.findFragmentByTag("navHostFragment")?.also {
            it.childFragmentManager.fragments.forEach { fragment ->
                if (fragment is SearchEmployeeBaseFragment<*>) {
                    fragment.dialogInteractionListener = this
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Not cancelable, so the back key reaches the key listener below instead of closing
            // the dialog.
            it.setCancelable(false)
            it.setOnKeyListener(object: DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Acting on ACTION_UP only handles each press once rather than on both down
                    // and up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                        // Treats the first child of the nav host as the screen on display.
                        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0) as BaseFragment<*>
                        if (currentFragment !is SearchEmployeeBaseFragment<*>) {
                            currentFragment.findNavController().navigateUp()
                        } else {
                            // Search screens handle back through their own back button, so this
                            // listener leaves the key unhandled.
                            return false
                        }
                        return true
                    }
                    return false
                }
            })
        }
    }

    override fun observer() {
    }

    override fun onFragmentInteraction(fragment: Fragment?, message: Message?) {
        Timber.d("${message?.what}, ${message?.arg1}")
        if (message?.what == SearchEmployeeBaseFragment.MSG_CLOSE_SEARCH_EMPLOYEE) {
            dismiss()
        } else if (message?.what == SearchEmployeeBaseFragment.MSG_FINDING_EMPLOYEE) {
            // arg1 equal to 1 shows the spinner; any other value hides it.
            binding.pbLoading.visibility = if (message.arg1 == 1) View.VISIBLE else View.GONE
        }
    }

}
