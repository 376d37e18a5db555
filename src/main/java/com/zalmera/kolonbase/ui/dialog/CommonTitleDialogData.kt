/*
 * Holds the texts and optional callbacks for the no-title dialog; only descText and okText are
 * required.
 */
package com.zalmera.kolonbase.ui.dialog

data class CommonTitleDialogData(
    val titleText: String? = null,
    val descText: String,
    val okText: String,
    val closeText: String? = null,
    val onClickOk: (() -> Unit)? = null,
    val onClickClose: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    val isTextAlignCenter: Boolean = false
)
