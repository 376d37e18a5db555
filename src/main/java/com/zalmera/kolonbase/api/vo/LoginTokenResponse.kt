/*
 * Holds a login token reply with access and refresh tokens, type, lifetime, scope, user and jti.
 */
package com.zalmera.kolonbase.api.vo

data class LoginTokenResponse(
    val access_token: String,
    val token_type: String,
    val refresh_token: String,
    val expires_in: Long,
    val scope: String,
    val user: UserData,
    val jti: String
)
