/*
 * Exposes server calls to callers as callback-style methods. Each public method takes its request
 * values plus a success and a failed callback, then passes a lambda to executeCall, inherited from
 * ApiWrapper. That lambda calls the matching inherited api-prefixed function with the same
 * arguments in the same order. The class keeps no state of its own, and every method returns Unit,
 * so results reach the caller only through the two callbacks. When and on which thread those
 * callbacks run is decided by executeCall and the api functions, not here.
 */
package com.zalmera.kolonbase.wrapper.legacy

import android.graphics.Bitmap

import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.AppOpinionResult
import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.NoticeResult
import com.zalmera.kolonbase.api.vo.PermissionCheckResult
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.wrapper.ApiWrapper

class LegacyApiWrapper : ApiWrapper() {
    fun getOAuthToken(
        username: String,
        password: String,
        success: (res: LoginTokenResponse) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiGetOAuthToken(username, password, success, failed) }
    }

    /**
     * Takes no credentials, so the token being refreshed must be found by apiRefreshOAuthToken
     * itself rather than supplied by the caller.
     */
    fun refreshOAuthToken(
        success: (res: LoginTokenResponse) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiRefreshOAuthToken(success, failed) }
    }

    fun updateDeviceInfo(
        success: () -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiUpdateDeviceInfo(success, failed) }
    }

    fun updateFcmInfo(
        fcmToken: String,
        success: () -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiUpdateFcmInfo(fcmToken, success, failed) }
    }

    /**
     * appOpnnExpsrYn defaults to true and appStraPoint defaults to 0. These defaults sit before
     * the callbacks, so a positional call must still give all three values; otherwise use named
     * arguments for success.
     */
    fun sendAppOpinion(
        revicwDscr: String,
        appOpnnExpsrYn: Boolean = true,
        appStraPoint: Int = 0,
        success: (res: AppOpinionResult) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiSendAppOpinion(revicwDscr, appOpnnExpsrYn, appStraPoint, success, failed) }
    }

    fun simpleAuth(
        username: String,
        password: String,
        success: (res: UserData) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiSimpleAuth(username, password, success, failed) }
    }

    /**
     * Takes the same arguments as updateDeviceInfo. In this class its only difference is the
     * delegate, apiUpdateDeviceInfoWithoutToken, so any difference in authorization lives in that
     * inherited function.
     */
    fun updateDeviceInfoWithoutToken(
        success: () -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiUpdateDeviceInfoWithoutToken(success, failed) }
    }

    fun updateFcmInfoWithoutToken(
        fcmToken: String,
        success: () -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiUpdateFcmInfoWithoutToken(fcmToken, success, failed) }
    }

    /**
     * Mirrors sendAppOpinion, with the same defaults and argument order, but calls
     * apiSendAppOpinionWithoutToken.
     */
    fun sendAppOpinionWithoutToken(
        revicwDscr: String,
        appOpnnExpsrYn: Boolean = true,
        appStraPoint: Int = 0,
        success: (res: AppOpinionResult) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall {
            apiSendAppOpinionWithoutToken(
                revicwDscr,
                appOpnnExpsrYn,
                appStraPoint,
                success,
                failed
            )
        }
    }

    /**
     * userId and version are forwarded exactly as given; no format or empty check happens at this
     * layer.
     */
    fun checkAppUpdated(
        userId: String,
        version: String,
        success: (res: UpdateCheckResult) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiCheckAppUpdated(userId, version, success, failed) }
    }

    fun checkNormalNotice(
        userId: String,
        success: (res: NoticeResult) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiCheckNormalNotice(userId, success, failed) }
    }

    /**
     * On success the callback gets a Bitmap rather than a response object; fetching and decoding
     * are left to apiGetSplashInfo.
     */
    fun getSplashInfo(
        success: (res: Bitmap) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiGetSplashInfo(success, failed) }
    }

    fun checkAppPermission(
        success: (res: PermissionCheckResult) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiCheckAppPermission(success, failed) }
    }

    fun notifyTodayNoShow(
        noticeId: Int,
        success: () -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiNotifyTodayNoShow(noticeId, success, failed) }
    }

    /**
     * keyword is not trimmed or checked for empty here, so an empty string reaches
     * apiSearchEmployee unchanged; matches come back as a List.
     */
    fun searchEmployee(
        keyword: String,
        success: (res: List<EmployeeSearchResponseItem>) -> Unit,
        failed: (exception: KLApiException) -> Unit
    ) {
        executeCall { apiSearchEmployee(keyword, success, failed) }
    }
}
