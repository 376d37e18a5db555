/*
 * Runs the call and turns HTTP codes that ApiError does not count as success into KLApiException
 * instances, throwing before any body is read. When KolonCore.gEnableIFEncrypt is on, an
 * application/json body is drained by getResponseData, decrypted with IfCrypto and rebuilt into a
 * new response. decryptPartial and decryptData handle a variant where only the data field, at the
 * top level and inside a child object, is encrypted: each field is decrypted and parsed back into
 * a JSON value. testDataEncoding makes decryptPartial encrypt those fields itself first, so the
 * round trip can be exercised against plain responses.
 */
package com.zalmera.kolonbase.api.interceptor

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.error.ApiError
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiUnknownException
import com.zalmera.kolonbase.crypto.IfCrypto
import java.io.BufferedReader
import java.io.InputStreamReader
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class ApiResInterceptor : Interceptor {

    companion object {
        const val KEY_DATA = "data"
        const val KEY_CHILD = "child"
        /**
         * Sample payload with a result code, a message and a data array of records, in the
         * envelope shape that decryptPartial reads.
         */
        const val TEST_DATA =
            "{\n" +
                    "                'zResultCd': 'S',\n" +
                    "                'zResultMsg': 'Success',\n" +
                    "                'data': [\n" +
                    "                    {\n" +
                    "                        'seq': '1',\n" +
                    "                        'procId': 'TA00003539',\n" +
                    "                        'process': 'TA',\n" +
                    "                        'phase': '처리',\n" +
                    "                        'status': '처리중',\n" +
                    "                        'title': '같이해요',\n" +
                    "                        'customer': '홍길동',\n" +
                    "                        'customerCompany': '한빛정보',\n" +
                    "                        'customerDepart': '건설\\/모터스운영팀',\n" +
                    "                        'regDate': '2021-03-19 10:04:54'\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        'seq': '2',\n" +
                    "                        'procId': 'SR00182378',\n" +
                    "                        'process': 'SR',\n" +
                    "                        'phase': '요청진행',\n" +
                    "                        'status': '처리중',\n" +
                    "                        'title': '모바일 전자결재 멀티 계정 사용자 미결건수 개선 요청',\n" +
                    "                        'customer': '김민수',\n" +
                    "                        'customerCompany': '한빛정보',\n" +
                    "                        'customerDepart': 'Mobile융합팀',\n" +
                    "                        'regDate': '2018-01-02 18:18:57'\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "            }"
    }

    /**
     * When true, decryptPartial encrypts plain data fields before decrypting them. Nothing in this
     * class sets it, so it stays false.
     */
    private var testDataEncoding = false

    /**
     * Returns null for codes ApiError counts as success. Otherwise it picks a request-side or
     * server-side exception built from the code, URL and request description. A
     * KLApiUnknownException covers any code that none of the three ApiError checks claims.
     */
    private fun checkApiError(response: Response) : KLApiException? {
        val httpCode = response.code
        if(ApiError.isHttpSuccess(httpCode)) {
            return null
        }

        return when {
            ApiError.isHttpRequestError(httpCode) -> { //처리하지 않은 400
                ApiError.toRequestException(httpCode, response.request.url.toString(), response.request.toString())
            }
            ApiError.isHttpServerError(httpCode) -> { //처리하지 않은 500
                ApiError.toServerException(httpCode, response.request.url.toString(), response.request.toString())
            }
            else -> {
                KLApiUnknownException(message = "httpCode=$httpCode, request=${response.request}")
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        //에러처리
        val apiException: KLApiException? = checkApiError(response)
        // Thrown before any body handling, so a failed call never reaches decryption; the
        // response is closed first so its connection goes back to the pool.
        if(apiException != null) {
            response.close()
            throw apiException
        }

        //based on response, build
        if(KolonCore.gEnableIFEncrypt) {
            // This repeats the success check using OkHttp's own 200..299 range.
            if (response.isSuccessful) {
                // The header must equal application/json exactly. A charset parameter or any other
                // type falls through to the final log and returns the response as received.
                val responseType = response.header("Content-Type", "unknown")
                if (responseType != null && responseType == "application/json") {
                    if (response.body != null) {
                        val respBuilder = response.newBuilder()

                        // Inside this branch the header already equals application/json, so both
                        // this default and the isEmpty fallback resolve to that same value.
                        val contentTypeStr = response.header("Content-Type", "application/json")
                        val contentType =
                            if (TextUtils.isEmpty(contentTypeStr)) "application/json" else contentTypeStr!!
                        // Reading consumes and closes the original body stream. This is why the
                        // response is returned only through respBuilder with a fresh body from
                        // here on.
                        val responseData = getResponseData(response.body!!)
                        // An empty body skips decryption. A null from decrypt becomes an empty
                        // string, and the fallback below then sends the raw text. For example,
                        // undecryptable data reaches the caller exactly as received.
                        val decrypted = if (TextUtils.isEmpty(responseData)) { "" } else {
                            val decryptStr = IfCrypto.decrypt(responseData)
                            val decrypt = if(decryptStr == null) { "" } else { decryptStr }
                            if (KolonCore.gIsEnableLog) Timber.d("[HTTP_RESPONSE]\n<<<<\n\n--->HEADERS<---\n${response.headers}\n--->ORG<---\n${responseData}\n\n--->DEC<---\n${decrypt}\n>>>>")
                            decrypt
                        }

                        val data = if(TextUtils.isEmpty(decrypted)) { responseData } else { decrypted }
                        // The replacement body keeps the original media type.
                        val body = data.toResponseBody(contentType.toMediaType())

                        return respBuilder.body(body).build()
                    }
                    // A JSON response without a body is passed on unchanged.
                    return response
                }
            }
        }
        if (KolonCore.gIsEnableLog) Timber.d("[HTTP_RESPONSE]Decryption disabled!")
        return response
    }

    /**
     * Reads the body as UTF-8 line by line and joins the lines with no separator, so line breaks
     * are dropped: "ab\ncd" becomes "abcd". Closing the reader in finally also closes the
     * underlying stream, even when a read throws.
     */
    private fun getResponseData(responseBody: ResponseBody) : String {
        val stream = responseBody.byteStream()
        val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
        val strBuff = StringBuilder()
        try {
            var sLine: String? = reader.readLine()
            while (sLine != null) {
                strBuff.append(sLine)
                sLine = reader.readLine()
            }
        } finally {
            reader.close()
        }
        stream.close()
        return strBuff.toString()
    }

    /**
     * Callers pass the value after gson.toJson, so it arrives as a quoted JSON string literal. The
     * decrypted text is parsed with Gson into maps, lists, strings, Doubles or booleans. If
     * parsing yields null, for example on empty text, the decrypted string itself is returned, and
     * that may also be null.
     */
    private fun decryptData(gson: Gson, dataJson: String) : Any? {
        if(KolonCore.gIsEnableLog) Timber.d("[HTTP_RESPONSE][PARTIAL][ENC_DTA]$dataJson")
        val strJSON = IfCrypto.decrypt(dataJson) //data내용 암호화되어있는경우 복호화 및 객체치환하여 상위 구조에 반영.
        val dataValue: Any? = gson.fromJson(strJSON, object : TypeToken<Any>() {}.type)
        return if(dataValue == null) {
            strJSON
        } else {
            dataValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun decryptPartial(orgData: String) : String {
        val gson = GsonBuilder().serializeNulls().create()
        // Gson reads every number in the body as Double, so an integer such as 1 is written back
        // as 1.0 when the map is reserialized.
        val orgDataMap: MutableMap<Any, Any?> = gson.fromJson(orgData, object : TypeToken<MutableMap<Any, Any?>>() {}.type)

        // Re-serializes the plain data value and encrypts it in place, so the decrypt step below
        // sees an encrypted field.
        if(testDataEncoding) {
            val tmpDataObj = orgDataMap[KEY_DATA]
            if(tmpDataObj != null) {
                val orgSubData = gson.toJson(tmpDataObj)
                orgDataMap.remove(KEY_DATA)
                orgDataMap[KEY_DATA] = IfCrypto.encrypt(orgSubData)
            }
        }

        val encData = orgDataMap[KEY_DATA] as String?
        if(encData != null) {
            val encDataJson = gson.toJson(encData)
            val decryptDataObj = decryptData(gson, encDataJson)
            // Only when both decryption and parsing give null does the encrypted string stay under
            // data.
            if(decryptDataObj != null) {
                orgDataMap.remove(KEY_DATA)
                orgDataMap[KEY_DATA] = decryptDataObj
            }
        }

        // The child object is edited in place. Because it is the same map instance held by
        // orgDataMap, the changes appear in the final serialization.
        val childObj = orgDataMap[KEY_CHILD] as MutableMap<Any, Any?>?
        if(childObj != null) {
            if(testDataEncoding) {
                val tmpChildDataObj = childObj[KEY_DATA]
                if(tmpChildDataObj != null) {
                    val orgSubChildData = gson.toJson(tmpChildDataObj)
                    childObj.remove(KEY_DATA)
                    childObj[KEY_DATA] = IfCrypto.encrypt(orgSubChildData)
                }
            }
            val childEncData = childObj[KEY_DATA] as String?
            if(childEncData != null) {
                val childEncDataJson = gson.toJson(childEncData)
                val childDecryptDataObj = decryptData(gson, childEncDataJson)
                if(childDecryptDataObj != null) {
                    childObj.remove(KEY_DATA)
                    childObj[KEY_DATA] = childDecryptDataObj
                }
            }
        }


        val changedData = gson.toJson(orgDataMap)
        if(KolonCore.gIsEnableLog) Timber.d("[HTTP_RESPONSE][PARTIAL][DECRYPT]$changedData")
        return changedData
    }
}
