/*
 * Sends each HTTP log line to Timber at debug level; text that starts with a brace or bracket and
 * parses as a JSON object is re-indented by four spaces, and anything else is logged unchanged.
 */
package com.zalmera.kolonbase.api.log

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import timber.log.Timber

class ApiLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        if (message.startsWith("{") or message.startsWith("[")) {
            try {
                Timber.d(JSONObject(message).toString(4))
            } catch (e: Throwable) {
                Timber.d(message)
            }
        }
        else
            Timber.d(message)
    }
}
