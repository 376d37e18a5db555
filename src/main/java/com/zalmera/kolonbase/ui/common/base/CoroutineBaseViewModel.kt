/*
 * Gives view models a coroutine scope whose coroutines run on Dispatchers.IO under one
 * SupervisorJob. onCleared cancels that job, so pending work stops with the view model.
 */
package com.zalmera.kolonbase.ui.common.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class CoroutineBaseViewModel : ViewModel(), CoroutineScope {
    private val job : CompletableJob
    final override val coroutineContext: CoroutineContext
    init {
        // A SupervisorJob keeps one failing child from cancelling its siblings or the scope.
        job = SupervisorJob()
        coroutineContext = job + Dispatchers.IO
    }
    override fun onCleared() {
        job.cancel()
    }

    fun CoroutineScope.launchIO(block: suspend CoroutineScope.() -> Unit): Job {
        return launch {
            block()
        }
    }

    fun CoroutineScope.launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        return launch (Dispatchers.Main){
            block()
        }
    }
}
