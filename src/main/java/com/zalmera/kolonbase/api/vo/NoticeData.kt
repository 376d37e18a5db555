/*
 * Carries one notice record as plain values, with date-times and flags left as strings for callers
 * to parse.
 */
package com.zalmera.kolonbase.api.vo

/**
 * Only id, appCbgtYn, ntcBltnDttm, ntcEndDttm and creatDttm are non-null.
 */
data class NoticeData(
    val id: Int,
    val appIdParticipant: String?,
    val targetParticipant: String?,
    val appNtcGbCd: String?,
    val appNtcSbjctNm: String?,
    val appCbgtYn: String,
    val ntcBltnDttm: String,
    val ntcEndDttm: String,
    val ntcTmpltCd: String?,
    val ntcDscr: String?,
    val ntcLnkAddr: String?,
    val recnfrmYn: String?,
    val relyAppId: Int?,
    val relyAppPackageNm: String?,
    val relyAppSchm: String?,
    val creatrNm: String?,
    val creatrId: String?,
    val modrId: String?,
    val creatDttm: String,
    val modDttm: String?,
    val ext: String?
)
