/*
 * Shows error dialogs through CommonErrorDialogFragment from fragments, activities or a
 * FragmentManager. Network and process errors each go through a flag so only one dialog of each
 * kind is open at a time; the flag is set after showing and cleared by the dialog's onDismissed
 * callback. The Fragment and Activity variants only pick the manager and the default text resource
 * before delegating.
 */
package com.zalmera.kolonbase.ui.error

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.response.KLApiException

object ErrorRenderer {
    private const val TAG_ERROR_DIALOG = "error_dialog"
    private const val TAG_NETWORK_ERROR_DIALOG = "error_network_dialog"
    private const val TAG_PROCESS_ERROR_DIALOG = "error_process_dialog"

    /**
     * These live in this singleton, so they span every FragmentManager: a network dialog open in
     * one screen blocks another screen's network dialog until it is dismissed.
     */
    private var isShowNetworkError = false
    private var isShowProcessError = false

    @JvmOverloads
    fun showErrorDialog(fragment: Fragment, failure: KLApiException, tag:String = TAG_ERROR_DIALOG) {
        // TextUtils.isEmpty is true for null as well as "", so the !! branch only runs on a
        // non-empty message; otherwise the default process error text is used.
        val message = if(!TextUtils.isEmpty(failure.message)) failure.message!! else fragment.getString(R.string.dialog_process_error)
        CommonErrorDialogFragment.show(fragment.childFragmentManager, message, tag)
    }

    @JvmOverloads
    fun showErrorDialog(fragmentManager: FragmentManager, message: String, tag:String = TAG_ERROR_DIALOG, onClickOK: (() -> Unit)? = null) {
        // Picks show2 only when a callback exists; both paths show the same dialog under the given
        // tag.
        if(onClickOK != null) {
            CommonErrorDialogFragment.show2(fragmentManager, message, onClickOK, tag)
        } else {
            CommonErrorDialogFragment.show(fragmentManager, message, tag)
        }
    }

    @JvmStatic
    fun showErrorDialogThread(fragmentManager: FragmentManager, message: String, tag:String = TAG_ERROR_DIALOG, onClickOK: (() -> Unit)? = null) {
        // Posts the show to the main looper so this can be called from a background thread; the
        // dialog appears on a later main-loop turn, not before this returns.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if(onClickOK != null) {
                CommonErrorDialogFragment.show2(fragmentManager, message, onClickOK, tag)
            } else {
                CommonErrorDialogFragment.show(fragmentManager, message, tag)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showNetworkErrorDialog(fragmentManager: FragmentManager, message: String, onClickOK: (() -> Unit)? = null, tag:String = TAG_NETWORK_ERROR_DIALOG) {
        // Example: two network failures arrive together; the first shows the dialog and sets the
        // flag, the second returns here with nothing shown and its onClickOK never runs.
        if(!isShowNetworkError) {
            // The flag is cleared however the dialog goes away (OK, Back or a touch outside).
            CommonErrorDialogFragment.show2(fragmentManager, message, {
                onClickOK?.invoke()
            }, tag).onDismissed = { isShowNetworkError = false }

            // Set only after show2 returns, so if showing throws, the flag stays false.
            isShowNetworkError = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showProcessErrorDialog(fragmentManager: FragmentManager, message: String, onClickOK: (() -> Unit)? = null, tag:String = TAG_PROCESS_ERROR_DIALOG) {
        // Same guard as for network errors but with its own flag, so a process dialog and a
        // network dialog can be open together.
        if(!isShowProcessError) {
            CommonErrorDialogFragment.show2(fragmentManager, message, {
                onClickOK?.invoke()
            }, tag).onDismissed = { isShowProcessError = false }

            isShowProcessError = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showNetworkErrorDialogByFragment(fragment: Fragment, onClickOK: (() -> Unit)? = null, tag:String = TAG_NETWORK_ERROR_DIALOG) {
        showNetworkErrorDialog(fragment.childFragmentManager, fragment.getString(R.string.dialog_network_error), onClickOK, tag)
    }

    @JvmStatic
    @JvmOverloads
    fun showProcessErrorDialogByFragment(fragment: Fragment, onClickOK: (() -> Unit)? = null, tag:String = TAG_PROCESS_ERROR_DIALOG, message: String? = null) {
        // Only null falls back to the default process text; an empty string is shown as given.
        val errorText = message ?: fragment.getString(R.string.dialog_process_error)
        showProcessErrorDialog(fragment.childFragmentManager, errorText, onClickOK, tag)
    }

    @JvmStatic
    @JvmOverloads
    fun showNetworkErrorDialogByActivity(activity: AppCompatActivity, onClickOK: (() -> Unit)? = null, tag:String = TAG_NETWORK_ERROR_DIALOG) {
        // Uses the activity's support manager, so the dialog is tied to the activity rather than
        // to any fragment.
        showNetworkErrorDialog(activity.supportFragmentManager, activity.getString(R.string.dialog_network_error), onClickOK, tag)
    }

    @JvmStatic
    @JvmOverloads
    fun showProcessErrorDialogByActivity(activity: AppCompatActivity, onClickOK: (() -> Unit)? = null, tag:String = TAG_PROCESS_ERROR_DIALOG, message: String? = null) {
        val errorText = message ?: activity.getString(R.string.dialog_process_error)
        showProcessErrorDialog(activity.supportFragmentManager, errorText, onClickOK, tag)
    }
}
