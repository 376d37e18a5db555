/*
 * Search filter whose fields may all be null; only deptCode has no default and must be passed.
 */
package com.zalmera.kolonbase.api.vo

data class DeptSearchRequest (
    val companyCd:String? = null,
    val deptCode:String?,
    val parentCd:String? = null,
    val fullPath:String? = null,
)
