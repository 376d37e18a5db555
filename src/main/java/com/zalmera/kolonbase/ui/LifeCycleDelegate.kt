package com.zalmera.kolonbase.ui

/**
 * Told by AppEventMonitor when the app comes to the foreground or goes to the background.
 */
interface LifeCycleDelegate {
    fun onAppForegrounded()
    fun onAppBackgrounded()
}
