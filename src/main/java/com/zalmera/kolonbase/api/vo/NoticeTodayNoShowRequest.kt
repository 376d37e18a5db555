/*
 * Carries a user id and a notice id as two required, non-null fields.
 */
package com.zalmera.kolonbase.api.vo

data class NoticeTodayNoShowRequest(
    val userId: String
    , val noticeId : Int
)
