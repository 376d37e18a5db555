package com.zalmera.kolonbase.api.log

import com.zalmera.kolonbase.KolonCore
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Extra interceptors added to every HTTP client: the request/response log through ApiLogger when
 * KolonCore.gIsEnableLog is on, none (null) otherwise.
 */
object HttpInterceptorProvider {
    fun get(): List<Interceptor>? {
        // The flag is read on each call, so only clients built after it changes see the new
        // setting.
        if (!KolonCore.gIsEnableLog) return null
        // BODY logs headers and whole bodies of every request and response.
        return listOf(HttpLoggingInterceptor(ApiLogger()).apply { level = HttpLoggingInterceptor.Level.BODY })
    }
}
