/*
 * Fetches raw content from the Firebase hosting URL held in KolonCore, using its own Retrofit and
 * OkHttp setup rather than KolonRetrofit's. getFirebaseNotice returns the undecoded response body,
 * so no converter factory is needed.
 */
package com.zalmera.kolonbase.api.service

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.log.HttpInterceptorProvider
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

interface FirebaseService {

    companion object {
        fun service(): FirebaseService {
            return getRetrofit().create(FirebaseService::class.java)
        }

        /**
         * Builds a new OkHttpClient and Retrofit on each call, with 15-second connect and read
         * timeouts; Retrofit rejects a base URL whose path does not end in a slash.
         */
        fun getRetrofit(): Retrofit {
            val builder = Retrofit
                    .Builder()
                    .baseUrl(KolonCore.gFBHostingUrl)
            //Okhttp client
            val clientBuilder = OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
            // A null list from the provider means no interceptors are added; otherwise they are
            // added in list order.
            HttpInterceptorProvider.get()?.forEach {
                clientBuilder.addInterceptor(it)
            }

            builder.client(clientBuilder.build())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
            return builder.build()
        }

        /**
         * With directory "iken_app_trouble" this yields the hosting URL plus "iken_app_trouble/",
         * the same address getFirebaseNotice requests by default.
         */
        fun getFirebaseUrl(directory: String): String {
            return KolonCore.gFBHostingUrl + directory + "/"
        }
    }

    /**
     * encoded = true leaves slashes in appType unescaped, so a nested directory can be passed as
     * one value.
     */
    @GET("{iken_app_trouble}/")
    suspend fun getFirebaseNotice(@Path(value = "iken_app_trouble", encoded = true) appType: String = 
"iken_app_trouble"): Response<ResponseBody>
    
}
