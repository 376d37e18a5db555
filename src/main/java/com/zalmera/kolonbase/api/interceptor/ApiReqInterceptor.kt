/*
 * When KolonCore.gEnableIFEncrypt is on, encrypts JSON request bodies with IfCrypto and swaps the
 * encrypted text in as the new body before the request continues. The check reads the request's
 * Content-Type header, so it only acts if that header was set before this interceptor runs.
 * encryptPartial encrypts only one nested field instead of the whole body.
 */
package com.zalmera.kolonbase.api.interceptor

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.crypto.IfCrypto
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

class ApiReqInterceptor : Interceptor {

    companion object {
        const val KEY_METHOD_PARAM = "methodParam"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var body = request.body

        // The comparison is exact and case-sensitive, so a value such as "application/json;
        // charset=utf-8" or a missing header skips encryption.
        if ((KolonCore.gEnableIFEncrypt && request.header(
                "Content-Type"
            ).equals("application/json", false))) {
            body?.let {
                try {
                    val buffer = Buffer()
                    it.writeTo(buffer)
                    val orgData = buffer.readUtf8()
                    val encData = IfCrypto.encrypt(orgData)
                    buffer.close()
                    // The new body carries no media type. If encrypt returns null, the request
                    // goes on with a null body. An exception anywhere in this block leaves the
                    // original body in place.
                    body = encData?.toRequestBody(null)

                    if (KolonCore.gIsEnableLog) {
                        Timber.d("[HTTP_REQUEST]\n<<<<\n\n--->HEADERS<---\n${request.headers}\n--->ORG<---\n$orgData\n\n--->ENC<---\n${encData}\n>>>>")
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        else {
            if(KolonCore.gIsEnableLog) {
                Timber.d("[HTTP_REQUEST]Encryption disabled!--->HEADERS<---\n${request.headers} ${request.url}")
            }
        }

        val requestBuilder = request.newBuilder()
        // Rebuilding with the original method carries over the possibly replaced body. When
        // encryption is off, the same body is reattached.
        requestBuilder.method(request.method, body)

        return chain.proceed(requestBuilder.build())
    }

    private fun encryptPartial(orgData: String) : String {
        val gson = GsonBuilder().serializeNulls().create()
        // Parses the body as a generic map. When a methodParam entry exists, its JSON text is
        // encrypted into that key and the whole map is reserialized with nulls kept. Otherwise the
        // input comes back unchanged.
        val orgDataMap: MutableMap<String, Any?> = gson.fromJson(orgData, object : TypeToken<MutableMap<String, Any?>>() {}.type)
        /** 중첩 JSON Object 구조 대응 */
        val methodParamObj = orgDataMap[KEY_METHOD_PARAM]

        if(methodParamObj != null) {
            val orgSubData = gson.toJson(methodParamObj)
            orgDataMap.remove(methodParamObj)
            orgDataMap[KEY_METHOD_PARAM] = IfCrypto.encrypt(orgSubData)

            Timber.e("${orgDataMap}")
            val encData = gson.toJson(orgDataMap)
            Timber.e(encData)
            return encData
        }
        return orgData //원문 데이터 반환
    }
}
