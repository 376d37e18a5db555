/*
 * Holds one employee search result row: display strings beside the EmployeeSearchResponseItem in
 * data, selection and header flags, and optional click callbacks.
 */
package com.zalmera.kolonbase.ui.employee.model

import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem

/**
 * As a data class, equals and hashCode include the lambda fields, so rows with different callbacks
 * compare unequal.
 */
data class ResultItem(
    val profileImage: String,
    val userId: String,
    val userName: String,
    val deptName: String,
    val companyName: String,
    val positionName: String,
    val email: String,
    val phone: String,
    val selectable: Boolean = false,
    var selected: Boolean = false,
    val data: EmployeeSearchResponseItem,
    var isHeader: Boolean = false,
    var isNameHeader: Boolean = false,
    var onClickItem: ((ResultItem)->Unit)? = null,
    var onCheckItem: ((ResultItem)->Unit)? = null,
    val onClickEmail: ((ResultItem)->Unit)? = null,
    val onClickPhone: ((ResultItem)->Unit)? = null
) {
}
