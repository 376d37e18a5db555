/*
 * Delivers a notice response to success when its data is present; a null payload is logged and
 * turned into a KLApiProcessUnknownException for failed.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.vo.NoticeResult
import timber.log.Timber

internal class ApiCheckNormalNoticeSuccess(private val success: ((result: NoticeResult) -> Unit)?, private val failed: ((exp: KLApiException) -> Unit)?) : (IkenBase<NoticeResult>) -> Unit {
    override fun invoke(ikenBase: IkenBase<NoticeResult>) {
        // No field of the notice is inspected, so any non-null payload counts as success.
        if (ikenBase.data != null) {
            success?.invoke(ikenBase.data)
        } else {
            Timber.e("Error1, $ikenBase")
            failed?.invoke(KLApiProcessUnknownException("data is null"))
        }
    }
}
