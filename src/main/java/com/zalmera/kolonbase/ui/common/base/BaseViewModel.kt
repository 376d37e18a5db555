/*
 * Runs repository calls in the view model's IO scope and logs any Exception they throw instead of
 * letting it propagate. executeCall also wraps the call with isRequestProcessing set to true and
 * then false on the main thread, so observers can show progress.
 */
package com.zalmera.kolonbase.ui.common.base

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class BaseViewModel : CoroutineBaseViewModel() {

    val isRequestProcessing = MutableLiveData<Boolean>()

    fun executeCall(repositoryCall: suspend () -> Unit) {
        launch(coroutineContext) {
            withContext(Dispatchers.Main) {
                isRequestProcessing.value = true
            }

            try {
                repositoryCall.invoke()
            } catch (e: Exception) {
                Timber.e(e)
            }

            // This is reached after a failed call too, because the catch swallows the Exception,
            // so the flag always returns to false.
            withContext(Dispatchers.Main) {
                isRequestProcessing.value = false
            }
        }
    }
    fun executeCallNotProgress(repositoryCall: suspend () -> Unit) {
        launch(coroutineContext) {
            // Switches to the main thread without touching the progress state
            withContext(Dispatchers.Main) {
            }

            try {
                repositoryCall.invoke()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
