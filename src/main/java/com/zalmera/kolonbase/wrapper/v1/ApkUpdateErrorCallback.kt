/*
 * Logs the KLApiException from the update check and passes it to the outer ApkUpdateCheck's done.
 */
package com.zalmera.kolonbase.wrapper.v1

import com.zalmera.kolonbase.api.response.KLApiException

import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal class ApkUpdateErrorCallback(val outer: ApkUpdateCheck) : (KLApiException) -> Unit {
    override fun invoke(error: KLApiException) {
        Timber.e(error)
        outer.done(error)
    }
}
