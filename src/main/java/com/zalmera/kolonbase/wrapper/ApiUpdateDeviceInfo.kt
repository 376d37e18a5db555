/*
 * Reads the device serial number, model number and platform name from KolonCore and sends them in
 * a CommonRequest to the device-save endpoint. It suspends in awaitResult until the call finishes.
 * handleResult then routes the result: an error goes straight to failed, and a response counts as
 * success only when its data is exactly true.
 */
package com.zalmera.kolonbase.wrapper

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.request.CommonRequest
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.response.awaitResult
import com.zalmera.kolonbase.api.service.CommonService
import com.zalmera.kolonbase.api.vo.DeviceTokenRequest

import kotlinx.coroutines.InternalCoroutinesApi

import timber.log.Timber

@InternalCoroutinesApi
suspend fun apiUpdateDeviceInfo(
    success: (() -> Unit)?,
    failed: ((KLApiException) -> Unit)?
) {
    val deviceSerialNo = KolonCore.gDeviceSerialNo
    val deviceModelNo = KolonCore.gDeviceModelNo
    val devicePlatformNm = KolonCore.gDevicePlatformNm

    val service = CommonService.service()

    val res = service.saveDeviceToken(
        CommonRequest(
            CommonService.API_DEVICE_SAVE,
            DeviceTokenRequest(
                deviceSerialNo,
                deviceModelNo,
                devicePlatformNm
            )
        )
    ).awaitResult()

    res.handleResult(
        null,
        {
            Timber.e("Error2, $it")
            failed?.invoke(it)
        },
        {
            // Data of false or null falls to the else branch, and both cases report the same "data
            // is null" exception.
            if (it.data == true) {
                Timber.d("$it")
                success?.invoke()
            } else {
                Timber.e("Error1, $it")
                failed?.invoke(KLApiProcessUnknownException("data is null"))
            }
        }
    )
}
