package com.zalmera.kolonbase.api.vo

/**
 * 의견 요청 시 사용되는 필수 파라미터 DTO
 * 모든 필드를 필수로 정의합니다.
 */
data class AppOpinionRequest(
    val appId: Int, // 1. ID (필수: Integer)
    val appOpnnExpsrYn: String, // 2. 의견 노출 여부 (필수: String)
    val revicwDscr: String, // 3. 리뷰 설명 (필수: String)
    val appStraPoint: String, // 4. 앱 포인트 (필수: String)
)
