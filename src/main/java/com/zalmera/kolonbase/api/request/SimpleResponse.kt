/*
 * Holds an error code and message, both required non-null strings.
 */
package com.zalmera.kolonbase.api.request

data class SimpleResponse(
    val errCode: String,
    val errMsg: String
)
