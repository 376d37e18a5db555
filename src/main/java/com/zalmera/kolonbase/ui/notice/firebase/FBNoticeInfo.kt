/*
 * Notice record read from Firebase; the defaults supply the no-argument constructor that
 * deserialization needs.
 */
package com.zalmera.kolonbase.ui.notice.firebase

import java.io.Serializable

data class FBNoticeInfo(
    val name: String = "",
    val error: Boolean = false
) : Serializable
