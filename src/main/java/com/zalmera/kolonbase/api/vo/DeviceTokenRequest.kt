/*
 * The same three device fields as the anonymous request, with no userId; each may be null.
 */
package com.zalmera.kolonbase.api.vo

data class DeviceTokenRequest(
    val deviceId:String?,
    val deviceModelNo:String?,
    val devicePlatformName:String?,
)
