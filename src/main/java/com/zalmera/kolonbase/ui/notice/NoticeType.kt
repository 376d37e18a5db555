/*
 * Maps each notice kind to its type code; two kinds share TPL.
 */
package com.zalmera.kolonbase.ui.notice

enum class NoticeType(val type: String) {
    NOTICE_TEMPLATE("TPL"),
    NOTICE_ERROR("TPL"),
    NOTICE_URL("URL"),
    NOTICE_SATISFACTION("STF")
}
