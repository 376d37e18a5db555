/*
 * Pairs an optional userId and devId, and both default to null, so NoticeRequest() builds with
 * neither.
 */
package com.zalmera.kolonbase.api.vo

data class NoticeRequest(
    val userId: String? = null,
    val devId: String? = null
)
