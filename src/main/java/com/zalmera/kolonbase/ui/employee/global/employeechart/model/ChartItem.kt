/*
 * Holds one row of an employee chart, with its display text, hierarchy codes, selection and depth
 * flags, an optional search result and separate click handlers for the list and the button.
 */
package com.zalmera.kolonbase.ui.employee.global.employeechart.model

import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem

/**
 * As a data class, its equality includes both callbacks and the search result, so two otherwise
 * identical items with different lambda instances compare unequal.
 */
data class ChartItem(
    var viewType: Int = 0,
    val seq: Int = 0,
    var title: String = "",
    var titleName: String = "",
    val order: Int = 0,
    var name: String = "",
    val companyCode: String? = null,
    val companyName: String = "",
    var deptName: String = "",
    val deptCode: String? = null,
    val userId: String = "",
    val parentCode: String? = null,
    val fullPath: String = "",
    val isSelected: Boolean = false,
    val isCurrentDepth: Boolean = false,
    val isFirst: Boolean = false,
    var useDeptCode: Boolean = false,
    var useParentCode: Boolean = true,
    var selectable: Boolean = true,
    var data : EmployeeSearchResponseItem? = null,

    var onClickList: ((ChartItem) -> Unit)? = null, // 리스트
    var onClickItem: ((ChartItem) -> Unit)? = null // 버튼
)
