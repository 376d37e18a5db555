/*
 * Pairs a company code with a department code, and data class equality compares both.
 */
package com.zalmera.kolonbase.api.vo

data class DeptIdItem (
    val companyCd: String,
    val deptCode: String
)
