package com.zalmera.kolonbase.linkapp

import com.zalmera.kolonbase.KolonCore

private const val DEV_POSTFIX = "dev"

val SCHEME_HOST: (String) -> String =
    { it + (if (KolonCore.gIsDevApp) DEV_POSTFIX else "") + ":" }

val PKG_NAME: (String) -> String =
    { it + if (KolonCore.gIsDevApp) DEV_POSTFIX else "" }

val TALK_APP_ID: () -> String =
    { if (KolonCore.gIsDevApp) "150" else "150" }

val KON_APP_ID: () -> String =
    { if (KolonCore.gIsDevApp) "17" else "17" }

val ONEHR_APP_ID: () -> String =
    { if (KolonCore.gIsDevApp) "100" else "134" }
