/*
 * Holds one company's record as plain values, with its creation and update times kept as strings.
 */
package com.zalmera.kolonbase.api.vo

data class DeptCompanyItem (
    val companyCd: String,
    val companyName: String,
    val mdburl: String,
    val sort: Int,
    val status: String,
    val createdt: String,
    val updatedt: String
)
