/*
 * Shows a flat list of chart items in a RecyclerView, choosing one of three row layouts by each
 * item's viewType. setData replaces the whole list and redraws it; onCreateViewHolder inflates a
 * data-binding layout and wraps it in the matching holder; onBindViewHolder passes the item to
 * that holder. Each holder is its own LifecycleOwner: it becomes the binding's lifecycle owner on
 * bind and is moved to STARTED when the adapter reports its view attached. Employee rows also load
 * a circular profile photo.
 */
package com.zalmera.kolonbase.ui.employee.global.employeechart.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.ItemEmployeeChartDeptBinding
import com.zalmera.kolonbase.databinding.ItemEmployeeChartEmployeeBinding
import com.zalmera.kolonbase.databinding.ItemEmployeeChartTitleBinding
import com.zalmera.kolonbase.ui.employee.SearchUtils

class ChartAdapter : RecyclerView.Adapter<ChartAdapter.ChartViewHolder>() {

    /**
     * Owned by the adapter; setData copies the caller's elements in, so later edits to the
     * caller's list appear only after another setData call.
     */
    private val items: MutableList<ChartItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        // Any viewType other than 0 or 1, not just VIEW_TYPE_DEPT, gets the dept layout.
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                // attachToParent is false because RecyclerView adds the row view to the parent
                // itself.
                ChartViewHolder.ChartTitleViewHolder(
                    parent.context,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_employee_chart_title,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_EMPLOYEE -> {
                ChartViewHolder.ChartEmployeeViewHolder(
                    parent.context,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_employee_chart_employee,
                        parent,
                        false
                    )
                )
            }
            else -> {
                ChartViewHolder.ChartDeptViewHolder(
                    parent.context,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_employee_chart_dept,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * The type comes straight from the item, so items must carry one of the companion constants.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onViewAttachedToWindow(holder: ChartViewHolder) {
        super.onViewAttachedToWindow(holder)

        holder.onViewAttachedToWindow()
    }

    fun setData(items: List<ChartItem>?) {
        // Null leaves the current rows untouched, whereas an empty list clears them.
        if (items == null) {
            return
        }

        this.items.clear()
        this.items.addAll(items)

        // Rebinds every row with no diffing, so every setData call redraws the whole list.
        notifyDataSetChanged()
    }

    sealed class ChartViewHolder(
        viewBinding: ViewDataBinding
    ) : RecyclerView.ViewHolder(viewBinding.root), LifecycleOwner {

        /**
         * Created on first access and starts in INITIALIZED, so bound observers stay inactive
         * until the row is attached.
         */
        private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

        override val lifecycle: Lifecycle get() = lifecycleRegistry

        // Moves the holder's own lifecycle to STARTED so its binding observes live data
        fun onViewAttachedToWindow() {
            // On a re-attach the registry is already STARTED, so this step dispatches ON_STOP and
            // the next one ON_START, reactivating observers.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }

        abstract fun onBind(item: ChartItem)

        class ChartTitleViewHolder(
            val context: Context,
            private val binding: ItemEmployeeChartTitleBinding
        ) : ChartViewHolder(binding) {
            override fun onBind(item: ChartItem) {
                // Set on every bind because RecyclerView binds before attaching, and the binding
                // must track this holder's lifecycle.
                binding.lifecycleOwner = this
                binding.item = item
            }
        }

        class ChartEmployeeViewHolder(
            val context: Context,
            private val binding: ItemEmployeeChartEmployeeBinding
        ) : ChartViewHolder(binding) {
            override fun onBind(item: ChartItem) {
                binding.lifecycleOwner = this
                binding.item = item

                val profileUrl = SearchUtils.getProfileImageUrl(item.userId)

                // When the URL fails URLUtil's check, Glide is not called and ivProfile keeps
                // whatever it last showed.
                if (URLUtil.isValidUrl(profileUrl)) {
                    // The placeholder shows while loading, and circleCrop crops the photo to a
                    // circle.
                    Glide.with(context).load(profileUrl)
                        .placeholder(R.drawable.icon_profile_default)
                        .circleCrop()
                        .into(binding.ivProfile)
                }
            }
        }

        class ChartDeptViewHolder(
            val context: Context,
            private val binding: ItemEmployeeChartDeptBinding
        ) : ChartViewHolder(binding) {
            override fun onBind(item: ChartItem) {
                binding.lifecycleOwner = this
                binding.item = item
            }
        }
    }

    companion object {
        /**
         * These must equal the values ChartItem.viewType returns, because getItemViewType passes
         * them through unchanged.
         */
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_EMPLOYEE = 1
        const val VIEW_TYPE_DEPT = 2
    }
}
