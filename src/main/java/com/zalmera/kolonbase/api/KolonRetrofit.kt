/*
 * Builds Retrofit clients for the API server whose base URL is read from KolonCore.gApiServerUrl
 * at each call, so that value must be set before either factory method runs. Every client shares
 * one Moshi instance with Kotlin reflection support and a coroutine call adapter. Each call also
 * builds a fresh OkHttpClient whose interceptor chain starts with the chosen auth or plain
 * interceptor.
 */
package com.zalmera.kolonbase.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.interceptor.ApiInterceptor
import com.zalmera.kolonbase.api.interceptor.ApiReqInterceptor
import com.zalmera.kolonbase.api.interceptor.ApiResInterceptor
import com.zalmera.kolonbase.api.interceptor.AuthInterceptor
import com.zalmera.kolonbase.api.interceptor.AuthSimpleInterceptor
import com.zalmera.kolonbase.api.log.HttpInterceptorProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object KolonRetrofit {
    const val TIMEOUT_DEFAULTCONNECT = 30L
    const val TIMEOUT_CONNECT = 10L
    const val TIMEOUT_READ = 30L
    const val TIMEOUT_WRITE = 30L

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * When isAuth is true the chain starts with AuthInterceptor, otherwise with ApiInterceptor;
     * nothing is cached, so each call returns a new Retrofit and a new OkHttpClient.
     */
    fun getRetrofit(isAuth:Boolean = false): Retrofit {
        return Retrofit.Builder()
            .baseUrl(KolonCore.gApiServerUrl)
            .client(provideOkHttpClient(if (isAuth) AuthInterceptor() else ApiInterceptor()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
    /**
     * Same setup as getRetrofit, but the chain starts with AuthSimpleInterceptor.
     */
    fun getRetrofitAuthSimple(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(KolonCore.gApiServerUrl)
            .client(provideOkHttpClient(AuthSimpleInterceptor()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    /**
     * Application interceptors run in the order added: the chosen interceptor sees the request
     * first and the response last, then the request and response interceptors run, then any
     * extras.
     */
    private fun provideOkHttpClient(interceptor: Interceptor) =
        OkHttpClient.Builder().run {
            connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)

            addInterceptor(interceptor)
            addInterceptor(ApiReqInterceptor())
            addInterceptor(ApiResInterceptor())

            // A null from the provider means no extra interceptors are added.
            HttpInterceptorProvider.get()?.let {
                for (extra in it)
                    addInterceptor(extra)
            }

            build()
        }

}
