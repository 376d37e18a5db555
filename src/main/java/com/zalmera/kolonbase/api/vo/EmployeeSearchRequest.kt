/*
 * Holds a company code and keyword for an employee search, with nameSearch defaulting to "Y".
 */
package com.zalmera.kolonbase.api.vo

data class EmployeeSearchRequest(
    val companyCd: String,
    val searchKeyword: String,
    val nameSearch: String = "Y"
)
