/*
 * Per-environment server URLs, package name, deep-link scheme and intents; KolonDefs supplies the
 * dev and release presets.
 */
package so.rework.app.data.model

import android.content.Intent

data class KolonEnv(
    val commonUrl: String,
    val fbRealtimeDbUrl: String,
    val fbHostingUrl: String,
    val packageName: String,
    val appSchema: String,
    val mailAppIntent: Intent,

    val kolonAppIntent: Intent,

)
