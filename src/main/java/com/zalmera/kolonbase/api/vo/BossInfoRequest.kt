/*
 * Holds a required company code and department code for a request.
 */
package com.zalmera.kolonbase.api.vo

data class BossInfoRequest(
    val companyCd: String,
    val deptCode: String
)
