/*
 * Holds a required current version string plus two optional ids, both null by default.
 */
package com.zalmera.kolonbase.api.vo

data class UpdateCheckRequest(
    val currentVersion: String,
    val userId: String? = null,
    val devId: String? = null
)
