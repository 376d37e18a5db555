/*
 * Listens for the result of a notice lookup and decides whether startup goes on. An error notice
 * is shown in a dialog, and next gets false once that notice's callback runs. Any other result, or
 * a lookup failure, calls next(true) at once.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.ui.notice.NoticeDialogArgs
import com.zalmera.kolonbase.ui.notice.NoticeWebViewDialogFragment
import com.zalmera.kolonbase.ui.notice.firebase.FBNoticeInfo
import com.zalmera.kolonbase.ui.notice.firebase.FBNoticeProvider
import timber.log.Timber

class FirebaseNoticeReceiver(
    private val wrapper: KolonApiWrapper,
    private val next: (Boolean) -> Unit,
    private val context: Context,
    private val fragmentManager: FragmentManager
) :
    FBNoticeProvider.FbNoticeReceiveListener {

    override fun OnNoticeReceived(noticeInfo: FBNoticeInfo?) {
        // A null noticeInfo or a null error counts as no error and takes the else branch.
        if (noticeInfo?.error == true) {
            wrapper.showNotice(
                context,
                fragmentManager,
                NoticeDialogArgs(
                    NoticeWebViewDialogFragment.TYPE_FCM,
                    null,
                    KolonCore.getFbErrorNoticeUrl()
                ) {
                    Timber.i("[NOTICE] Done...")
                    next(false)
                })
        } else {
            next(true)
        }
    }

    override fun OnNoticeError(error: String) {
        Timber.e(error)
        // A failed lookup does not stop startup.
        next(true)
    }
}
