/*
 * Keeps the shared sign-in state in SSOUtils provider values, each keyed by an argument name and
 * by the "dev" or "prd" build string fixed when the single instance is created. getLoginInfo reads
 * the flags and credentials, picks one login path and caches the result in loginInfo, which
 * needLogin, logout and getSSO use. putLoginInfo and logout write values, then call getLoginInfo
 * so the cache matches what was stored. enableAppLink stores credentials that the next
 * getLoginInfo uses once and then clears.
 */
package com.zalmera.kolonbase.sso

import android.content.Context
import android.text.TextUtils
import com.zalmera.ssolib.utils.SSOUtils
import java.util.Locale
import timber.log.Timber

class KolonSSO private constructor(
    private val context: Context
    , private val build: String
) {
    companion object {
        const private val BUILD_DEVELOPMENT = "dev"
        const private val BUILD_PRODUCTION = "prd"

        const private val ARG_AUTOLOGIN = "AUTOLOGIN"
        const private val ARG_APPLINK = "APPLINK"
        const private val ARG_SAVEID = "SAVEID"
        const private val ARG_ID = "ID"
        const private val ARG_PASSWORD = "PW"
        const private val ARG_PARAM = "PARAM"
        const private val VAL_Y = "Y"
        const private val VAL_N = "N"
        const private val VAL_EMPTY = ""

        const private val SYMBOL_EQ = "&eq;"
        const private val SYMBOL_PI = "&pi;"
        const private val SYMBOL_SQ = "&sq"
        const private val SYMBOL_PS = "&ps"

        /**
         * Set by createInstance; volatile so a value written on one thread is seen by reads on
         * others.
         */
        @Volatile private var INSTANCE: KolonSSO? = null

        /**
         * Later calls return the first instance unchanged, so their context and isDev are ignored
         * and the build string stays as first chosen.
         */
        fun createInstance(context: Context, isDev: Boolean): KolonSSO {
            val instance = INSTANCE

            if (instance != null) {
                return instance
            }

            val build = if (isDev) BUILD_DEVELOPMENT else BUILD_PRODUCTION
            val newInstance = KolonSSO(context, build)

            INSTANCE = newInstance

            return newInstance
        }

        /**
         * Throws NullPointerException if createInstance has not run yet.
         */
        fun getInstance(): KolonSSO = INSTANCE!!

        /**
         * Null until an instance exists and its getLoginInfo has run at least once.
         */
        fun getSSO(): SSOLoginInfo? = INSTANCE?.loginInfo
    }

    private var loginInfo: SSOLoginInfo? = null

    // Decodes the escaped symbols used in stored provider values
    private val replaceSymbol: (String) -> String = {
        it
            .replace(SYMBOL_EQ, "=")
            .replace(SYMBOL_PI, "|")
            .replace(SYMBOL_SQ, "^")
            .replace(SYMBOL_PS, "%")
    }

    // Escapes the symbols before a value is stored, so reading it back decodes to the same text
    private val escapeSymbol: (String) -> String = {
        it
            .replace("=", SYMBOL_EQ)
            .replace("|", SYMBOL_PI)
            .replace("^", SYMBOL_SQ)
            .replace("%", SYMBOL_PS)
    }

    /**
     * "Y" and "y" give true; any other stored text, including the "N" default, gives false.
     * Locale.ROOT keeps the lowercasing independent of the device language.
     */
    private fun ynToBoolean(value: String): Boolean =
        value.lowercase(Locale.ROOT) == "y"

    private fun getValue(arg: String, defaultValue: String): String =
        SSOUtils.getKolonProviderValue(context, arg, defaultValue, build)

    private fun getValueReplaceSymbol(arg: String, defaultValue: String): String =
        replaceSymbol(SSOUtils.getKolonProviderValue(context, arg, defaultValue, build))

    private fun putValue(arg: String, value: String) {
        SSOUtils.putKolonProviderValue(context, arg, value, build)
    }

    fun getLoginInfo(): SSOLoginInfo? {
        var autoLogin = false
        var saveId = false
        var applink = false
        var userId: String? = null
        var password: String? = null

        // If a provider read throws, values read so far are kept, the rest stay false or null, and
        // an info object is still built and cached.
        try {
            autoLogin = ynToBoolean(getValue(ARG_AUTOLOGIN, VAL_N))
            saveId = ynToBoolean(getValue(ARG_SAVEID, VAL_N))
            applink = ynToBoolean(getValue(ARG_APPLINK, VAL_N))

            Timber.d("[SSO] applink=$applink, autologin=$autoLogin, saveId=$saveId")
            // Applink wins over auto-login, which wins over save-id, so only one path fills the
            // credentials.
            if (applink) {
                val param = getValue(ARG_PARAM, VAL_EMPTY)
                Timber.d("[SSO][APPLINK]param=${param.substringBefore("^")}")
                // escapeSymbol turns each "^" into "&sq", so the only raw "^" is the separator:
                // account "kim" with password "p^1" is stored as "kim^p&sq1", splits into two
                // parts and decodes back to "p^1".
                if (param.isNotEmpty() && param.contains("^")) {
                    val userValues = param.split("^")
                    userId = replaceSymbol(userValues[0])
                    password = replaceSymbol(userValues[1])

                    putValue(ARG_APPLINK, VAL_N)
                    putValue(ARG_PARAM, VAL_EMPTY)
                }
            } else if (autoLogin) {
                userId = getValueReplaceSymbol(ARG_ID, VAL_EMPTY)
                password = getValueReplaceSymbol(ARG_PASSWORD, VAL_EMPTY)
                Timber.d("[SSO][AUTOLOGIN]userId=$userId")
            } else if (saveId) {
                // Save-id restores only the account; password stays null, so needLogin reports
                // true.
                userId = getValueReplaceSymbol(ARG_ID, VAL_EMPTY)
                Timber.d("[SSO][AUTOLOGIN]userId=$userId")
            } else {
                Timber.e("[SSO][NEED LOGIN] applink=$applink, autologin=$autoLogin")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("[SSO] exception=$e")
        }

        loginInfo = SSOLoginInfo(userId, password, saveId, autoLogin, applink)

        Timber.d("[SSO]info, $loginInfo")

        return loginInfo
    }

    fun putLoginInfo(info: SSOLoginInfo): Boolean {
        try {
            // Applink values are not written here, so a pending applink still takes priority on
            // the next read.
            putValue(ARG_AUTOLOGIN, booleanToYN(info.isAutoLogin))
            putValue(ARG_SAVEID, booleanToYN(info.isSaveId))
            putValue(ARG_ID, escapeSymbol(info.userId ?: VAL_EMPTY))
            putValue(ARG_PASSWORD, escapeSymbol(info.password ?: VAL_EMPTY))

            loginInfo = getLoginInfo()
            Timber.d("[SSO][SAVE], info=$loginInfo")

            return true
        } catch (e: Exception) {
            Timber.e("[SSO] exception=$e")

            return false
        }
    }

    fun logout(): Boolean {
        try {
            putValue(ARG_AUTOLOGIN, VAL_N)
            // Only auto-login is switched off; save-id, account and password are written back from
            // the cache. With no cached info the !! throws, which is caught and returns false.
            putValue(ARG_SAVEID, booleanToYN(loginInfo!!.isSaveId))
            putValue(ARG_ID, escapeSymbol(loginInfo!!.userId ?: VAL_EMPTY))
            putValue(ARG_PASSWORD, escapeSymbol(loginInfo!!.password ?: VAL_EMPTY))

            loginInfo = getLoginInfo()
            Timber.i("[SSO]done, info=$loginInfo")

            return true
        } catch (e: Exception) {
            Timber.e("[SSO] exception=$e")

            return false
        }
    }

    fun needLogin(): Boolean {
        // Cached info with account and password but AUTOLOGIN stored as "N" still returns true;
        // only non-empty credentials with auto-login on return false.
        return loginInfo.run {
            if (this == null
                || TextUtils.isEmpty(this.userId)
                || TextUtils.isEmpty(this.password)) return true

            return@run !this.isAutoLogin
        }
    }

    fun enableAppLink(account: String, password: String): Boolean {
        putValue(ARG_APPLINK, VAL_Y)

        val param = "${escapeSymbol(account)}^${escapeSymbol(password)}"
        putValue(ARG_PARAM, param)

        Timber.d("[SSO]Applink login info enabled!, $account")

        return true
    }

    fun clearAppLink() {
        putValue(ARG_APPLINK, VAL_N)
        putValue(ARG_PARAM, VAL_EMPTY)

        Timber.d("[SSO]Applink info disabled!")
    }

    private fun booleanToYN(value: Boolean): String =
        if (value) VAL_Y else VAL_N
}
