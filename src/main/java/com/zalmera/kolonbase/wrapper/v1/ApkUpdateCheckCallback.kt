/*
 * Handles a successful update-check result for ApkUpdateCheck. An "OK" result hands off to
 * ApkUpdater with the outer check's activity, fragment manager, root view and authority, and any
 * other result finishes immediately.
 */
package com.zalmera.kolonbase.wrapper.v1

import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.ui.appupdate.ApkUpdater

import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal class ApkUpdateCheckCallback(val outer: ApkUpdateCheck) : (UpdateCheckResult) -> Unit {
    override fun invoke(it: UpdateCheckResult) {
        if (it.result == "OK") {
            ApkUpdater.startAppUpdateAfterCheckValidation(it, outer.activity, outer.fragmentManager, outer.rootView, outer.authority, object : (Boolean) -> Unit {
                override fun invoke(success: Boolean) {
                    Timber.i("apk update result $success")
                    // The check reports null in both branches.
                    outer.done(null)
                }
            })
        } else {
            outer.done(null)
        }
    }
}
