/*
 * Pairs a required account string with a required password string.
 */
package com.zalmera.kolonbase.api.vo

data class SimpleLoginRequest(
    val userAccount: String
    , val passwd : String
)
