package com.zalmera.kolonbase.api.vo

/**
 * 의견조회 결과 dto
 */
data class AppOpinionResult(
    val id: Int, // 등록 코드
    val appId: Int, // 앱 ID
    val app: String?, // 앱
    val comnCdAppUserOpnnGb: String, // 사용자 의견 구분
    val revicwDscr: String, // 리뷰 설명
    val appOpnnExpsrYn: String?, // 사용자 의견 노출 여부
    val asw: String?, // 관리자 답변
    val aswCreatDt: String?, // 답변 생성 일시 (nullable String으로 받습니다.)
    val appStraPoint: Float, // 앱 포인트 (Float로 받습니다.)
    val appPlfTpNm: String?, // 앱 플랫폼 타입
    val reviewRegUserNm: String?, // 리뷰 등록 사용자 이름
    val reviewRegUserTeamNm: String?, // 리뷰 등록 사용자 팀명
    val reviewRegUserJobstnNm: String?, // 리뷰 등록 사용자 소속
    val reviewRegUserJobSpnNm: String?, // 리뷰 등록 사용자 직위
    val creatrId: String, // 생성자 ID
    val modrId: String?, // 수정자 ID
    val creatDttm: String, // 생성 일시
    val modDttm: String, // 수정 일시
    val ext: String?
)
