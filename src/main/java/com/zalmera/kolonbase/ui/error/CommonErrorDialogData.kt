/*
 * Holds the error text and optional OK callback for the error dialog.
 */
package com.zalmera.kolonbase.ui.error

data class CommonErrorDialogData(
    var errorText: String? = null,
    val onClickOK: (() -> Unit)? = null
)
