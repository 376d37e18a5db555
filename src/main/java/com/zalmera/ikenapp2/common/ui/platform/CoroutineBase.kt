package com.zalmera.ikenapp2.common.ui.platform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base of the API wrappers: executeCall starts a call without blocking the caller.
 */
open class CoroutineBase {
    // SupervisorJob keeps one failed call from cancelling the others.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Runs the call on the main thread (the network waits suspend, they don't block it), because
     * the result handlers show dialogs and send broadcasts. A throwing call is only logged.
     */
    fun executeCall(call: suspend () -> Unit) {
        // The private scope is never cancelled, so a launched call keeps running after the screen
        // that started it is gone.
        scope.launch {
            try {
                call()
            } catch (e: Exception) {
                // A failure stops here; the caller hears of it only through the call's own
                // handling.
                Timber.e(e)
            }
        }
    }
}
