/*
 * Lists API failure kinds, each with an internal code, an HTTP status and a message field. The
 * companion object classifies a code as a network, server, process or third-party error. It turns
 * a stored code back into an entry and builds typed request or server exceptions from an HTTP
 * status. It also checks status codes against the success and error ranges.
 */
package com.zalmera.kolonbase.api.error

import com.zalmera.kolonbase.api.response.KLApiRequestException
import com.zalmera.kolonbase.api.response.KLApiRequestInvalidParamException
import com.zalmera.kolonbase.api.response.KLApiRequestPageNotFoundException
import com.zalmera.kolonbase.api.response.KLApiRequestUnauthorizedException
import com.zalmera.kolonbase.api.response.KLApiRequestUnknownException
import com.zalmera.kolonbase.api.response.KLApiServerException
import com.zalmera.kolonbase.api.response.KLApiServerInternalException
import com.zalmera.kolonbase.api.response.KLApiServerNotAvailableException
import com.zalmera.kolonbase.api.response.KLApiServerUnknownException

/**
 * ecode groups by hundreds: 1xx network, 2xx request, 3xx server, 4xx internal process. An
 * httpCode of -1 means no HTTP status is tied to the entry. errMessage is -1 for every entry.
 */
enum class ApiError (val ecode:Int, val httpCode:Int,val errMessage:Int) {
    // 접속에러 : 네트워크
    eERR_NETWORK_NOT_CONNECTED   (100, -1, -1),
    eERR_NETWORK_UNKNOWN_HOST    (101, -1, -1),

    // 응답 및 request eror
    eERR_REQUEST_INVALID_PARAM   (200, 400, -1),
    eERR_REQUEST_UNAUTHORIZED    (201, 401, -1),
    eERR_REQUEST_PAGE_NOT_FOUND  (202, 404, -1),
    eERR_REQUEST_UNKNOWN_ERROR   (203, -1, -1),

    // response error
    eERR_SERVER_INTERNAL_ERROR   (300, 500, -1),
    eERR_SERVER_NOT_AVAILABLE    (301, 503, -1),
    eERR_SERVER_UNKNOWN_ERROR    (302, -1, -1),

    // 내부 프로세스 exception 에러
    eERR_PROCESS_JSON_EXCEPTION     (400, -1, -1),
    eERR_PROCESS_SOCKET_TIMEOUT     (401, -1, -1),
    eERR_PROCESS_INTERNAL           (402, -1, -1),
    eERR_PROCESS_EXTERNAL           (403, -1, -1),
    eERR_PROCESS_COROUTINE_CANCELLED(404, -1, -1),
    eERR_PROCESS_UNKNOWN_ERROR      (405, -1, -1),

    /**
     * 0xFFFF (65535) lies outside every hundred-block, and toEnum falls back to this entry for any
     * code it does not match.
     */
    eERR_UNKNOWN     (0xFFFF, -1, -1);


    companion object {
        @JvmStatic
        fun isNetworkError(ecode:Int) :Boolean {
            // True only for 100 and 101; a new IntArray is built on every call.
            return ecode in intArrayOf(
                eERR_NETWORK_NOT_CONNECTED.ecode, eERR_NETWORK_UNKNOWN_HOST.ecode
            )
        }
        @JvmStatic
        fun isNetworkError(e: ApiError) :Boolean {
            return isNetworkError(e.ecode)
        }
        @JvmStatic
        fun isServerError(ecode:Int) :Boolean {
            // True only for 300, 301 and 302.
            return ecode in intArrayOf(eERR_SERVER_INTERNAL_ERROR.ecode
                , eERR_SERVER_NOT_AVAILABLE.ecode
                , eERR_SERVER_UNKNOWN_ERROR.ecode)
        }
        @JvmStatic
        fun isServerError(e: ApiError) :Boolean {
            return isServerError(e.ecode)
        }
        @JvmStatic
        fun isProcessError(ecode:Int) :Boolean {
            // Covers every entry's code except the two network codes, so a server code such as 300
            // counts as both a server error and a process error. An int outside the enum, e.g.
            // 999, gives false.
            return ecode in intArrayOf(eERR_REQUEST_INVALID_PARAM.ecode
                , eERR_REQUEST_UNAUTHORIZED.ecode
                , eERR_REQUEST_PAGE_NOT_FOUND.ecode
                , eERR_REQUEST_UNKNOWN_ERROR.ecode
                , eERR_SERVER_INTERNAL_ERROR.ecode
                , eERR_SERVER_NOT_AVAILABLE.ecode
                , eERR_SERVER_UNKNOWN_ERROR.ecode

                , eERR_PROCESS_JSON_EXCEPTION.ecode
                , eERR_PROCESS_SOCKET_TIMEOUT.ecode
                , eERR_PROCESS_INTERNAL.ecode
                , eERR_PROCESS_EXTERNAL.ecode
                , eERR_PROCESS_COROUTINE_CANCELLED.ecode
                , eERR_PROCESS_UNKNOWN_ERROR.ecode
                , eERR_UNKNOWN.ecode
            )
        }
        @JvmStatic
        fun isProcessError(e:ApiError) :Boolean {
            return isProcessError(e.ecode)
        }
        @JvmStatic
        fun is3PartyError(ecode:Int) :Boolean {
            // True only for 403 (eERR_PROCESS_EXTERNAL).
            return ecode == eERR_PROCESS_EXTERNAL.ecode
        }
        @JvmStatic
        fun is3PartyError(e:ApiError) :Boolean {
            return is3PartyError(e.ecode)
        }
        @JvmStatic
        fun toEnum(ecode:Int) :ApiError {
            // Matches each listed ecode to its entry; any other int, e.g. 999, maps to
            // eERR_UNKNOWN, as does 0xFFFF through the else branch.
            return when(ecode) {
                eERR_NETWORK_NOT_CONNECTED.ecode -> eERR_NETWORK_NOT_CONNECTED
                eERR_NETWORK_UNKNOWN_HOST.ecode -> eERR_NETWORK_UNKNOWN_HOST


                eERR_REQUEST_INVALID_PARAM.ecode -> eERR_REQUEST_INVALID_PARAM
                eERR_REQUEST_UNAUTHORIZED.ecode -> eERR_REQUEST_UNAUTHORIZED
                eERR_REQUEST_PAGE_NOT_FOUND.ecode -> eERR_REQUEST_PAGE_NOT_FOUND
                eERR_REQUEST_UNKNOWN_ERROR.ecode -> eERR_REQUEST_UNKNOWN_ERROR


                eERR_SERVER_INTERNAL_ERROR.ecode -> eERR_SERVER_INTERNAL_ERROR
                eERR_SERVER_NOT_AVAILABLE.ecode -> eERR_SERVER_NOT_AVAILABLE
                eERR_SERVER_UNKNOWN_ERROR.ecode -> eERR_SERVER_UNKNOWN_ERROR


                eERR_PROCESS_JSON_EXCEPTION.ecode -> eERR_PROCESS_JSON_EXCEPTION
                eERR_PROCESS_SOCKET_TIMEOUT.ecode -> eERR_PROCESS_SOCKET_TIMEOUT
                eERR_PROCESS_INTERNAL.ecode -> eERR_PROCESS_INTERNAL
                eERR_PROCESS_EXTERNAL.ecode -> eERR_PROCESS_EXTERNAL

                eERR_PROCESS_COROUTINE_CANCELLED.ecode -> eERR_PROCESS_COROUTINE_CANCELLED
                eERR_PROCESS_UNKNOWN_ERROR.ecode -> eERR_PROCESS_UNKNOWN_ERROR

                else -> eERR_UNKNOWN
            }
        }
        @JvmStatic
        fun toRequestException(httpCode:Int, reqUrl:String, params:String) : KLApiRequestException {
            return when {
                // Only statuses 400, 401 and 404 get a specific exception. Any other, e.g. 409 or
                // -1, becomes KLApiRequestUnknownException carrying the raw status.
                httpCode == eERR_REQUEST_INVALID_PARAM.httpCode ->  KLApiRequestInvalidParamException(reqUrl, params)
                httpCode == eERR_REQUEST_UNAUTHORIZED.httpCode -> KLApiRequestUnauthorizedException(reqUrl, params)
                httpCode == eERR_REQUEST_PAGE_NOT_FOUND.httpCode -> KLApiRequestPageNotFoundException(reqUrl, params)
                else -> KLApiRequestUnknownException(reqUrl, params, httpCode)
            }
        }
        @JvmStatic
        fun toServerException(httpCode:Int, reqUrl:String, params:String) : KLApiServerException {
            return when {
                // Only 500 and 503 are specific; e.g. 502 becomes KLApiServerUnknownException with
                // the status kept.
                httpCode == eERR_SERVER_INTERNAL_ERROR.httpCode -> KLApiServerInternalException(reqUrl, params)
                httpCode == eERR_SERVER_NOT_AVAILABLE.httpCode -> KLApiServerNotAvailableException(reqUrl, params)
                else -> KLApiServerUnknownException(reqUrl, params, httpCode)
            }
        }
        fun isHttpSuccess(httpCode:Int) : Boolean {
            return 200 <= httpCode && 208 >= httpCode
        }
        fun isHttpRequestError(httpCode:Int) : Boolean {
            // Inclusive 400..499.
            return 400 <= httpCode && 499 >= httpCode
        }
        fun isHttpServerError(httpCode:Int) : Boolean {
            // Inclusive 500..599.
            return 500 <= httpCode && 599 >= httpCode
        }
    }
}
