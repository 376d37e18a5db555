package com.zalmera.kolonbase.ui.employee.global.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import com.bumptech.glide.Glide
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.ItemCommonSearchResultGlobalBinding
import com.zalmera.kolonbase.ui.common.base.BaseRecyclerAdapter
import com.zalmera.kolonbase.ui.common.base.BaseViewHolder
import com.zalmera.kolonbase.ui.employee.model.ResultItem

class SearchResultAdapter(val context: Context): BaseRecyclerAdapter<ResultItem, ItemCommonSearchResultGlobalBinding>(R.layout.item_common_search_result_global) {
    inner class ResultViewHolder(layout: Int, parent: ViewGroup): BaseViewHolder<ItemCommonSearchResultGlobalBinding>(layout, parent) {
        override fun initialize(item: Any?) {
            // This cast throws if the base class passes a different item type.
            val data = item as ResultItem
            binding.item = data

            //header
            if (data.isHeader) {
                binding.tvSearchResultName.visibility = View.VISIBLE
                // isNameHeader only picks the label text, and it is read only when isHeader is
                // true.
                if (data.isNameHeader) {
                    binding.tvSearchResultName.text = context.getString(R.string.global_search_result_name)
                } else {
                    binding.tvSearchResultName.text = context.getString(R.string.global_search_result_all)
                }
            } else {
                binding.tvSearchResultName.visibility = View.GONE
            }
            // For example, deptName "Sales" and companyName "Seoul" show as "Sales | Seoul".
            binding.tvDept.text = data.deptName + " | " + data.companyName

            // Glide is called only for a URL that URLUtil accepts, so an empty or malformed
            // profileImage never reaches the loader and the recycled row gets the default image.
            // The placeholder shows while a valid image loads.
            if(URLUtil.isValidUrl(data.profileImage)){
                Glide.with(context)
                    .load(data.profileImage)
                    .placeholder(R.drawable.icon_profile_default)
                    .circleCrop()
                    .into(binding.ivProfile)
            } else {
                Glide.with(context).clear(binding.ivProfile)
                binding.ivProfile.setImageResource(R.drawable.icon_profile_default)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        return ResultViewHolder(R.layout.item_common_search_result_global, parent)
    }
}
