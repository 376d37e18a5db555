/*
 * Carries the employee search screen's two navigation arguments, a keyword and a selectable flag,
 * to and from a Bundle. toBundle and fromBundle use the same keys, so values written by one are
 * read back by the other, and either key may be absent.
 */
package com.zalmera.kolonbase.ui.employee

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchEmployeeFragmentArgs(
    val keyword: String = "",
    val isSelectable: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("keyword", this.keyword)
        result.putBoolean("isSelectable", this.isSelectable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchEmployeeFragmentArgs {
            bundle.classLoader = SearchEmployeeFragmentArgs::class.java.classLoader
            val __keyword : String
            if (bundle.containsKey("keyword")) {
                // A key that is present but holds null is rejected instead of falling back to the
                // default; only an absent key uses the default.
                __keyword = bundle.getString("keyword") ?: throw IllegalArgumentException("Argument \"keyword\" is marked as non-null but was passed a null value.")
            } else {
                __keyword = ""
            }
            val __isSelectable : Boolean
            if (bundle.containsKey("isSelectable")) {
                __isSelectable = bundle.getBoolean("isSelectable")
            } else {
                __isSelectable = false
            }
            return SearchEmployeeFragmentArgs(__keyword, __isSelectable)
        }
    }
}
