/*
 * Prepares form-encoded requests with a fixed HTTP Basic credential. It also adds the same app and
 * device identification headers as the JSON interceptors, taking the device model from
 * KolonCore.gDeviceModelNo.
 */
package com.zalmera.kolonbase.api.interceptor

import android.util.Base64
import com.zalmera.kolonbase.KolonCore
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // NO_WRAP keeps the Base64 output on one line. A trailing newline would be an illegal
        // character in an OkHttp header value.
        val credential = "Basic " + Base64.encodeToString("default:secret".toByteArray(), Base64.NO_WRAP)
        val request = chain.request().newBuilder()
                .addHeader("Authorization", credential)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("appId", KolonCore.gAppId.toString())
                .addHeader("deviceSerialNo", KolonCore.gDeviceSerialNo)
                .addHeader("deviceModelNo", KolonCore.gDeviceModelNo)
                .addHeader("osVerNm", KolonCore.gOsVersionNm)
                .addHeader("devicePlatformNm", KolonCore.gDevicePlatformNm)
                .addHeader("hckMngYn", KolonCore.gHckMngYn)
                .build()
        return chain.proceed(request)
    }
}
