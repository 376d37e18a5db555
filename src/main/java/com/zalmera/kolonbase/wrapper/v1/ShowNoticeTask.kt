/*
 * Wraps a call to NoticeWebViewDialogFragment.show as a Runnable. It holds the context, fragment
 * manager and dialog arguments, so the dialog is shown only when whatever executes the task calls
 * run.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.ui.notice.NoticeDialogArgs
import com.zalmera.kolonbase.ui.notice.NoticeWebViewDialogFragment

/**
 * Shows the notice web view dialog when run.
 */
class ShowNoticeTask(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val args: NoticeDialogArgs
) : Runnable {
    override fun run() {
        NoticeWebViewDialogFragment.show(context, fragmentManager, args)
    }
}
