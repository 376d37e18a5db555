package com.zalmera.kolonbase.ui.notice

import com.zalmera.kolonbase.api.vo.NoticeResult

/**
 * 공지 사항 노출 Dialog 에 필요 Argument
 * @property noticeData Notice 정보
 * @property url 접속 url
 */
data class NoticeDialogArgs(
    val checkType: Int,
    val noticeData: NoticeResult? = null,
    val url: String? = null,
    val onDone: (() -> Unit)? = null
)
