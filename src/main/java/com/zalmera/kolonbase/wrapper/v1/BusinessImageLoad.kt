/*
 * Fetches the splash bitmap via the wrapper and calls done with (null, bitmap) on success or
 * (error, null) on failure.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.graphics.Bitmap
import com.zalmera.kolonbase.api.response.KLApiException

internal class BusinessImageLoad(
    private val wrapper: KolonApiWrapper,
    private val done: (KLApiException?, Bitmap?) -> Unit
) {
    suspend fun run() {
        wrapper.apiGetSplashInfo({
            done(null, it)
        }, {
            done(it, null)
        })
    }
}
