package com.zalmera.kolonbase.api.vo

/**
 * The signed-in user as the token response carries it.
 */
data class UserData(
    val userAccount: String? = null,
    val companyCd: String? = null,
    val deptCode: String? = null,
    val fullPath: String? = null
)
