package com.zalmera.kolonbase.api.vo

import java.io.Serializable

/**
 * Every field except result is nullable, so a response missing any of them still parses.
 * Serializable lets the whole result be passed between Android components, such as in an Intent or
 * Bundle.
 */
data class UpdateCheckResult(
    val result: String,
    val appVerDscr: String?,
    val hckMngYn: String?,                      // 해킹 체크 여부
    val updateKind: String?,
    val cmpsYn: String?,                        // 압축여부
    val appUpdUrlAddr: String?,                 // download url
    val scrnshtPrevntYn: String?,               // 스크린샷 방지 여부 (Y/N)
    val message: String?,                       // 업데이트 주요 메시지
    val currentVersion: String?,                // 현재 버전
    val targetVersion: String?,
    val appInstallAddr: String?,
    val wtmkUseYn: String?,                      // 워터마크 사용 여부
    val appInstlltnFileSiz: String?,            // 업데이트 파일사이즈
    val targetVersionId: Int?                   // 타겟 버전 아이디
): Serializable
