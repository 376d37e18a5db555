/*
 * Holds the notice lists grouped by kind, each nullable, plus a nullable list of integers named
 * noticeOrder.
 */
package com.zalmera.kolonbase.api.vo

data class NoticeResult(
    val noticeFullScreen : List<NoticeData>?
    , val noticeWorking : List<NoticeData>?
    , val noticePopup : List<NoticeData>?
    , val noticeUrl : List<NoticeData>?
    , val noticeSurvey : List<NoticeData>?
    , val noticeError : List<NoticeData>?
    , val noticeOrder : List<Int>?
)
