package com.zalmera.kolonbase.ui.common.base

/**
 * For screens that do their own work when the host's back key is pressed; true means the screen
 * consumed the key, false lets the host's default back handling run.
 */
interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
