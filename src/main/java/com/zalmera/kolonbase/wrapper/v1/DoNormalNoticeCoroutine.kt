/*
 * Runs the notice check for a user and routes the outcome into one done callback: null once the
 * shown dialog reports completion, or the check's error.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.ui.notice.NoticeDialogArgs
import com.zalmera.kolonbase.ui.notice.NoticeWebViewDialogFragment
import timber.log.Timber

suspend fun KolonApiWrapper.doNormalNoticeCoroutine(
    userId: String, activity : Activity, fragmentManager: FragmentManager,
    done: (error: KLApiException?) -> Unit
) {
    // A successful check always shows the dialog; done is deferred to its onDone callback
    // rather than called here.
    apiCheckNormalNotice(
        userId,
        { result -> showNotice(activity, fragmentManager,
            NoticeDialogArgs(NoticeWebViewDialogFragment.TYPE_BEFORE_LOGIN, result,
                onDone = {
                    Timber.i("[NOTICE] Done...")
                    done(null)
                }
            )
        )},
        {
            // On failure no dialog is shown, so done is called at once with the error after it is
            // logged.
            Timber.e(it)
            done(it)
        }
    )
}
