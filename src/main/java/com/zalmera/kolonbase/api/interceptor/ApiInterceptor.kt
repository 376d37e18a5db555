/*
 * Adds a bearer Authorization header when KolonCore holds a non-empty user access token. It then
 * sets a JSON content type and the app and device identification headers, read from KolonCore
 * globals, on every request before passing it down the chain.
 */
package com.zalmera.kolonbase.api.interceptor

import android.os.Build
import com.zalmera.kolonbase.KolonCore
import okhttp3.Interceptor
import okhttp3.Response

class ApiInterceptor : Interceptor {

    companion object {
        const val BEARER = "Bearer "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        val oAuthToken = KolonCore.getUserAccessToken()
        // A null or empty token leaves Authorization off entirely, so a bare "Bearer " value is
        // never sent.
        if (!oAuthToken.isNullOrEmpty()) {
            requestBuilder.addHeader("Authorization", BEARER + oAuthToken)
        }

        /// 사용하는 모듈에서 HTTP 통신을 수행하기 위해서 필요한 정보를 생성하여 헤더 설정
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("appId", KolonCore.gAppId.toString())
        requestBuilder.addHeader("deviceSerialNo", KolonCore.gDeviceSerialNo)
        // The model name comes straight from Build.MODEL here, while the Auth interceptors read
        // KolonCore.gDeviceModelNo.
        requestBuilder.addHeader("deviceModelNo", Build.MODEL)
        requestBuilder.addHeader("osVerNm", KolonCore.gOsVersionNm)
        requestBuilder.addHeader("devicePlatformNm", KolonCore.gDevicePlatformNm)
        requestBuilder.addHeader("hckMngYn", KolonCore.gHckMngYn)

        return chain.proceed(requestBuilder.build())
    }
}
