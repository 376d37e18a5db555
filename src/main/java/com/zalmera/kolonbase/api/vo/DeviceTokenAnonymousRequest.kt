/*
 * Device details plus a required userId; only the three device fields may be null.
 */
package com.zalmera.kolonbase.api.vo

data class DeviceTokenAnonymousRequest (
    val deviceId:String?,
    val deviceModelNo:String?,
    val devicePlatformName:String?,
    val userId: String,
)
