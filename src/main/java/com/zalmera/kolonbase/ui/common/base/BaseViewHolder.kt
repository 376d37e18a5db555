/*
 * Holds one RecyclerView row: it inflates the row layout, binds it with data binding and acts as
 * the row's own LifecycleOwner. The adapter moves that lifecycle to STARTED on attach, so LiveData
 * used in the row layout can update the row.
 */
package com.zalmera.kolonbase.ui.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<B : ViewDataBinding> constructor(
    layoutResId: Int,
    parent: ViewGroup,
    private val bindingVariableId: Int? = null
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)), LifecycleOwner {

    /**
     * Throws if the inflated layout is not a data-binding layout.
     */
    protected val binding = DataBindingUtil.bind<B>(itemView)!!

    private val lifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    fun onBind(item: Any?) {
        binding.lifecycleOwner = this
        // Exceptions from setVariable or from a subclass's initialize are printed and not
        // rethrown.
        try {
            bindingVariableId?.let {
                binding.setVariable(it, item)
            }

            initialize(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun initialize(item: Any?) {
    }

    fun onViewAttachedToWindow() {
        // LiveData observers registered through the binding only receive updates once the state
        // reaches STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }
}
