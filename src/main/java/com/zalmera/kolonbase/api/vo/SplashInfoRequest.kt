/*
 * Wraps one required Int app id, unlike the nullable appId in SplashInfo.
 */
package com.zalmera.kolonbase.api.vo

data class SplashInfoRequest(
    val appId: Int
)
