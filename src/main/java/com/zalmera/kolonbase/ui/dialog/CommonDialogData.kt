/*
 * Carries a dialog's texts, optional button callbacks and a center-align flag, where only descText
 * and okText lack defaults.
 */
package com.zalmera.kolonbase.ui.dialog

data class CommonDialogData(
    val titleText: String? = null,
    val descText: String,
    val okText: String,
    val closeText: String? = null,
    val onClickOk: (()-> Unit)? = null,
    val onClickClose: (()-> Unit)? = null,
    val isTextAlignCenter: Boolean = false
)
