/*
 * Keeps an ArrayList in LiveData, starting empty; mutators edit it in place and then reassign the
 * same instance so observers are notified.
 */
package com.zalmera.kolonbase.ui.common.list

import androidx.lifecycle.MutableLiveData

class ListLiveData<T> : MutableLiveData<ArrayList<T>>() {
    init {
        value = ArrayList()
    }

    fun add(item: T) {
        value?.apply {
            add(item)
            value = this
        }
    }

    fun addAll(list: List<T>) {
        value?.apply {
            addAll(list)
            value = this
        }
    }

    /**
     * With false, the list empties silently, and observers see it only at the next notifying call
     * such as notifyChange.
     */
    fun clear(notify: Boolean) {
        value?.apply {
            clear()
            if (notify) {
                value = this
            }
        }
    }

    fun remove(item: T) {
        value?.apply {
            remove(item)
            value = this
        }
    }

    fun notifyChange() {
        value?.apply {
            value = this
        }
    }
}
