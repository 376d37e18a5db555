/*
 * Turns ResultItem values into item_common_search_result rows. onCreateViewHolder builds a
 * ResultViewHolder whatever the view type, and its initialize puts the item into the data binding
 * and then loads the profile image through Glide.
 */
package com.zalmera.kolonbase.ui.employee.model

import android.content.Context
import android.view.ViewGroup
import android.webkit.URLUtil

import com.bumptech.glide.Glide
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.ItemCommonSearchResultBinding
import com.zalmera.kolonbase.ui.common.base.BaseRecyclerAdapter
import com.zalmera.kolonbase.ui.common.base.BaseViewHolder

class SearchResultAdapter(val context: Context): BaseRecyclerAdapter<ResultItem, ItemCommonSearchResultBinding>(R.layout.item_common_search_result) {
    inner class ResultViewHolder(layout: Int, parent: ViewGroup): BaseViewHolder<ItemCommonSearchResultBinding>(layout, parent) {
        override fun initialize(item: Any?) {
            // Throws if item is null or not a ResultItem.
            val data = item as ResultItem
            binding.item = data
            // Only a URL that URLUtil accepts reaches Glide, which shows the default icon while
            // loading and crops the image to a circle.
            if(URLUtil.isValidUrl(data.profileImage)){
                Glide.with(context)
                    .load(data.profileImage)
                    .placeholder(R.drawable.icon_profile_default)
                    .circleCrop()
                    .into(binding.ivProfile)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        return ResultViewHolder(R.layout.item_common_search_result, parent)
    }
}
