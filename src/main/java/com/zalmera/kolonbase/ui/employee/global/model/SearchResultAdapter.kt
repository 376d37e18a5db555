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
            // These casts throw if the base class passes a different binding or item type.
            val bindind = binding as ItemCommonSearchResultGlobalBinding
            val data = item as ResultItem
            bindind.item = data

            //header
            if (data.isHeader) {
                bindind.tvSearchResultName.visibility = View.VISIBLE
                // isNameHeader only picks the label text, and it is read only when isHeader is
                // true.
                if (data.isNameHeader) {
                    bindind.tvSearchResultName.text = context.getString(R.string.global_search_result_name)
                } else {
                    bindind.tvSearchResultName.text = context.getString(R.string.global_search_result_all)
                }
            } else {
                bindind.tvSearchResultName.visibility = View.GONE
            }
            // For example, deptName "Sales" and companyName "Seoul" show as "Sales | Seoul".
            bindind.tvDept.text = data.deptName + " | " + data.companyName

            // Glide is called only for a URL that URLUtil accepts, so an empty or malformed
            // profileImage never reaches the loader and the recycled row gets the default image.
            // The placeholder shows while a valid image loads.
            if(URLUtil.isValidUrl(data.profileImage)){
                Glide.with(context)
                    .load(data.profileImage)
                    .placeholder(R.drawable.icon_profile_default)
                    .circleCrop()
                    .into(bindind.ivProfile)
            } else {
                Glide.with(context).clear(bindind.ivProfile)
                bindind.ivProfile.setImageResource(R.drawable.icon_profile_default)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        return ResultViewHolder(R.layout.item_common_search_result_global, parent)
    }
}
