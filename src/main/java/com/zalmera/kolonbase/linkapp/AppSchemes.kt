package com.zalmera.kolonbase.linkapp

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R

private const val DEV_POSTFIX = "dev"

/**
 * Appends "dev" in a dev app, e.g. "ikentalk" becomes "ikentalkdev:", and "ikentalk:" otherwise.
 * The flag is read on every call.
 */
val SCHEME_HOST: (String) -> String =
    { it + (if (KolonCore.gIsDevApp) DEV_POSTFIX else "") + ":" }

val PKG_NAME: (String) -> String =
    { it + if (KolonCore.gIsDevApp) DEV_POSTFIX else "" }

val TALK_APP_ID: () -> String =
    { if (KolonCore.gIsDevApp) "150" else "150" }

val KON_APP_ID: () -> String =
    { if (KolonCore.gIsDevApp) "17" else "17" }

/**
 * The 1HR id is the only one that differs between dev and production.
 */
val ONEHR_APP_ID: () -> String =
    { if (KolonCore.gIsDevApp) "100" else "134" }

/**
 * The company apps LinkAppLaunch starts. scheme, packageName and appid follow the dev flag of
 * KolonCore when read; url and devUrl are the install pages (Kolon Apps only).
 */
enum class AppSchemes(
    private val host: String,
    val nameResId: Int,
    private val basePackageName: String,
    private val appidOf: () -> String? = { null },
    val url: String = "",
    val devUrl: String = ""
) {
    APP_SCHEME_TALK("ikentalk", R.string.app_name_talk, "com.zalmera.ikentalk", TALK_APP_ID),
    APP_SCHEME_MAIL("mail2", R.string.app_name_mail, "com.zalmera.mail2a", { "45" }),
    APP_SCHEME_KOLON_APPS("kolonapps", R.string.app_name_kolon_apps, "com.zalmera.kolonapps",
        url = "https://webapp.example", devUrl = "https://appdev.example"),
    APP_SCHEME_KONE("kone", R.string.app_name_kone, "com.zalmera.kone", KON_APP_ID),
    APP_SCHEME_SIGN("sign2", R.string.app_name_sign, "com.zalmera.sign2");

    // A getter, so a change to gIsDevApp after the enum is created still takes effect.
    val scheme: String get() = SCHEME_HOST(host)
    val packageName: String get() = PKG_NAME(basePackageName)
    val appid: String? get() = appidOf()

    companion object {
        // A bare scheme ("kolonapps:") only opens the app, without a path or query.
        fun isJustToExecuteApp(url: String): Boolean = values().any { it.scheme == url }

        // Returns null unless url is exactly a bare scheme with no path or query.
        fun toPackageName(url: String): String? = values().firstOrNull { it.scheme == url }?.packageName
    }
}
