/*
 * Holds one push message: a required type, optional title, message, image URL and link, and a
 * badge count defaulting to 1.
 */
package com.zalmera.kolonbase.fcm

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PushCommonData (
        val type: String,
        val title: String? = "",
        val message:String? = "",
        val imageUrl: String? = null,
        val link: String? = null,
        val badge: Int = 1
) : Serializable
