/*
 * Shows an error message in a dialog whose text and OK action come from a CommonErrorDialogData
 * set before showing. The companion show functions build that data and call showNow, and callers
 * may then attach onDismissed to learn when the dialog closes by any route.
 */
package com.zalmera.kolonbase.ui.error

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.FragmentCommonErrorDialogBinding
import com.zalmera.kolonbase.ui.common.base.BaseDialogFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 에러 메시지를 보여주는 대화창
 */
class CommonErrorDialogFragment : BaseDialogFragment<FragmentCommonErrorDialogBinding>(R.layout.fragment_common_error_dialog) {
    /**
     * Held only in memory and not put into the saved state, so it must be set before showing; a
     * fragment recreated by the system finds it null.
     */
    var errorData: CommonErrorDialogData? = null

    /** Runs however the dialog goes away: OK, Back or a touch outside. */
    var onDismissed: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dialog restored by the system has lost errorData, so it closes itself rather than show
        // an empty message; a first creation with null data still shows.
        if (errorData == null) {
            if(savedInstanceState != null) {
                dismiss()
            }
        }
    }

    override fun initialize() {
        binding.errorDialogData = errorData

        binding.tvOk.setOnClickListener(object : View.OnClickListener {
            // Guards against double taps: the first tap flips it to false and re-enables it 300 ms
            // later, so a second tap within that window does nothing.
            val canClick = AtomicBoolean(true)

            override fun onClick(v: View) {
                if (canClick.getAndSet(false)) {
                    v.postDelayed({ canClick.set(true) }, 300)
                    // OK closes the dialog and then runs the optional callback; closing this way
                    // also reaches onDismiss, so onDismissed fires too.
                    dismiss()
                    errorData?.onClickOK?.invoke()
                }
            }
        })
    }

    override fun observer() { }

    companion object {
        fun show(manager: FragmentManager, errorText: String, tag: String): CommonErrorDialogFragment {
            val fragment = CommonErrorDialogFragment()

            fragment.errorData = CommonErrorDialogData(errorText = errorText)
            // showNow commits at once, so the returned fragment is already added and callers can
            // set onDismissed on it right away.
            fragment.showNow(manager, tag)

            return fragment
        }

        /**
         * Same as show but also stores an OK callback, which may be null.
         */
        fun show2(manager: FragmentManager, errorText: String, onClickOK: (()->Unit)?, tag: String): CommonErrorDialogFragment {
            val fragment = CommonErrorDialogFragment()

            fragment.errorData = CommonErrorDialogData(errorText = errorText, onClickOK = onClickOK)
            fragment.showNow(manager, tag)

            return fragment
        }
    }
}
