/*
 * Pairs a nullable FCM token and device id with a required userId.
 */
package com.zalmera.kolonbase.api.vo

data class FcmTokenAnonymousRequest(
    val fcmToken: String?,
    val devId: String?,
    val userId: String
)
