/*
 * Adapts a mutable item list to a RecyclerView in which every row inflates layoutResId into a
 * BaseViewHolder. The holder binds the item at its position through onBind and starts its
 * lifecycle when it is attached to the window.
 */
package com.zalmera.kolonbase.ui.common.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseRecyclerAdapter<ITEM, B : ViewDataBinding>(
    private val layoutResId: Int,
    private val bindingVariableId: Int? = null
) : RecyclerView.Adapter<BaseViewHolder<B>>() {
    var items: MutableList<ITEM> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<B> {
        // Every row shares one layout, so viewType is ignored and an anonymous holder subclass is
        // enough.
        return object : BaseViewHolder<B>(layoutResId, parent, bindingVariableId) {}
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<B>, position: Int) {
        holder.onBind(items[position])
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<B>) {
        super.onViewAttachedToWindow(holder)

        holder.onViewAttachedToWindow()
    }

    open fun setData(items: List<ITEM>?) {
        // A null list leaves the current items unchanged; clearData is the way to empty them.
        items?.let {
            this.items.clear()
            this.items.addAll(it)
            notifyDataSetChanged()
        }
    }

    open fun getData(): MutableList<ITEM> {
        return this.items
    }

    open fun clearData() {
        this.items.clear()
        notifyDataSetChanged()
    }
}
