/*
 * Wraps one required, non-null user id string in a data class.
 */
package com.zalmera.kolonbase.api.vo

data class NotificationReadRequest(
    val userId: String
)
