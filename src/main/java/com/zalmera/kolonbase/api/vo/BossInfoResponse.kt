/*
 * Carries one person's account, company, department, title, contact, role and audit fields as an
 * immutable data class, whose equality, hashing and copy come from these values.
 */
package com.zalmera.kolonbase.api.vo

/**
 * Only mkolon, officeCode and the three Any?-typed role fields may be omitted, defaulting to null.
 */
data class BossInfoResponse(
    val id: Long,
    val userAccount: String,
    val userName: String,
    val companyCd: String,
    val companyName: String,
    val deptCode: String,
    val deptName: String,
    val deptOrder: Long,
    val absence: String,
    val email: String,
    val employeeNo: String,
    val faxNum: String,
    val fullPath: String,
    val maindeptflag: String,
    val mkolon: String? = null,
    val mobileNum: String,
    val officeCode: String? = null,
    val personNumber: String,
    val task: String,
    val telNum: String,
    val titleCode: String,
    val titleName: String,
    val titleOrder: Int,
    val securityLevel: String,
    val roleCode: Any? = null,
    val roleName: Any? = null,
    val roleOrder: Any? = null,
    val roles: String,
    val creatDttm: String,
    val creatrId: String,
    val modDttm: String,
    val modrId: String
)
