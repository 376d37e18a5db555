package com.zalmera.kolonbase.api.vo

/**
 * Same fields as AppOpinionRequest plus userId, which names the user explicitly; every field is
 * non-null.
 */
data class AppOpinionAnonymousRequest(
    val appId: Int, // 1. ID (필수: Integer)
    val appOpnnExpsrYn: String, // 2. 의견 노출 여부 (필수: String)
    val revicwDscr: String, // 3. 리뷰 설명 (필수: String)
    val appStraPoint: String, // 4. 앱 포인트 (필수: String)
    val userId: String, // 5. 사용자 ID (필수: String)
)
