/*
 * Asks the wrapper for the user's normal notice after login, then has the wrapper show it as an
 * after-login notice dialog. The listener hears of success only from the dialog's onDone callback,
 * once the window is closed; a failed notice check is logged and sent to onPostLoginError instead.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.NoticeResult
import com.zalmera.kolonbase.ui.notice.NoticeDialogArgs
import com.zalmera.kolonbase.ui.notice.NoticeWebViewDialogFragment
import timber.log.Timber

/**
 * Checks the normal notice after login and shows it; the listener is told once the notice window is closed.
 */
class PostLoginFlow(
    private val wrapper: KolonApiWrapper,
    private val userId: String,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val listener: KlApiListener.KlPostLoginListener
) {

    suspend fun run() {
        wrapper.apiCheckNormalNotice(userId, { result: NoticeResult ->
            wrapper.showNotice(activity, fragmentManager, NoticeDialogArgs(
                checkType = NoticeWebViewDialogFragment.TYPE_AFTER_LOGIN,
                noticeData = result,
                onDone = {
                    Timber.i("[NOTICE] Done...")
                    listener.onPostLoginDone()
                }
            ))
        }, { error: KLApiException ->
            Timber.e(error)
            // On this path no dialog is shown, so onPostLoginDone is not called for this run.
            listener.onPostLoginError(error)
        })
    }
}
