/*
 * Search keyword entry that carries its own click and delete callbacks.
 */
package com.zalmera.kolonbase.ui.employee.model

data class KeywordItem(
    val keyword: String,
    val onClickItem: (KeywordItem)->Unit,
    val onClickDelete: (KeywordItem)->Unit
) {
}
