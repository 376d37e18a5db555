/*
 * One department search result; its nested DeptIdItem repeats companyCd and deptCode, and company
 * defaults to null.
 */
package com.zalmera.kolonbase.api.vo

data class DeptSearchResponseItem(
    val id: DeptIdItem,
    val deptCode: String,
    val deptName: String,
    var companyCd: String,
    val company: DeptCompanyItem? = null,
    val fullPath: String,
    val groupOrder: Int,
    val parentCd: String,
    val status: String,
    val updatedt: String,
    val createdt: String,
) {
}
