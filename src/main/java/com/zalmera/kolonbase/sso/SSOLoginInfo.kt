/*
 * Holds one set of sign-in values that KolonSSO builds from stored flags; the defaults describe a
 * saved account with auto-login on and no applink.
 */
package com.zalmera.kolonbase.sso

data class SSOLoginInfo(
    val userId: String?, val password: String?
    , val isSaveId: Boolean = true
    , val isAutoLogin: Boolean = true
    , val isAppLink: Boolean = false
    , var isTryFailed: Boolean? = null
) {
    // Password is masked so that logged instances don't expose it
    override fun toString(): String =
        "SSOLoginInfo(userId=$userId, password=${if (password == null) null else "****"}, isSaveId=$isSaveId" +
            ", isAutoLogin=$isAutoLogin, isAppLink=$isAppLink, isTryFailed=$isTryFailed)"
}
