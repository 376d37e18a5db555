/*
 * Adds the JSON content type and the app and device identification headers from KolonCore to each
 * request. Unlike ApiInterceptor, no Authorization header is ever attached, and the model comes
 * from KolonCore.gDeviceModelNo rather than Build.MODEL.
 */
package com.zalmera.kolonbase.api.interceptor

import com.zalmera.kolonbase.KolonCore
import okhttp3.Interceptor
import okhttp3.Response

class AuthSimpleInterceptor : Interceptor {

    companion object {
        const val BEARER = "Bearer "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        /// 사용하는 모듈에서 HTTP 통신을 수행하기 위해서 필요한 정보를 생성하여 헤더 설정
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("appId", KolonCore.gAppId.toString())
        requestBuilder.addHeader("deviceSerialNo", KolonCore.gDeviceSerialNo)
        requestBuilder.addHeader("deviceModelNo", KolonCore.gDeviceModelNo)
        requestBuilder.addHeader("osVerNm", KolonCore.gOsVersionNm)
        requestBuilder.addHeader("devicePlatformNm", KolonCore.gDevicePlatformNm)
        requestBuilder.addHeader("hckMngYn", KolonCore.gHckMngYn)

        return chain.proceed(requestBuilder.build())
    }
}
