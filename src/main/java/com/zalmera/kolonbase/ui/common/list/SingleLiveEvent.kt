package com.zalmera.kolonbase.ui.common.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events (clicks, navigation, "loaded"): each value set is delivered once, to
 * one observer, and is not delivered again when an observer (re)starts or is added later.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T?) {
        // postValue ends here too, on the main thread.
        pending.set(true)
        super.setValue(value)
    }
}
