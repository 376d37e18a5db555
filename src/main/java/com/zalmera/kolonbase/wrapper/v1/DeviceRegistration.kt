/*
 * Sends device info through the wrapper and calls done with null on success, or logs the error and
 * passes it to done.
 */
package com.zalmera.kolonbase.wrapper.v1

import com.zalmera.kolonbase.api.response.KLApiException
import timber.log.Timber

internal class DeviceRegistration(
    private val wrapper: KolonApiWrapper,
    private val done: (KLApiException?) -> Unit
) {
    suspend fun run() {
        wrapper.apiUpdateDeviceInfo({
            done(null)
        }, {
            Timber.e(it)
            done(it)
        })
    }
}
