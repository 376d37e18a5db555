/*
 * Wraps the app's backend calls for screens and other callers. Each suspend API method reads the
 * current identity values from KolonCore (account, password, refresh token, device serial, app
 * id), builds a request (usually a CommonRequest holding a method-name constant and a value
 * object), and suspends on awaitResult. It then passes the result to handleResult with a paired
 * Failure and Success handler object that wraps the caller's nullable callbacks. No state is kept
 * in the class: every value is read from KolonCore when the method runs, so calls reflect whatever
 * login and device data is stored at that moment. The methods after the API section delegate
 * directly to KolonCore for login state, the Firebase notice, launching linked apps and error
 * dialogs.
 */
@file:OptIn(InternalCoroutinesApi::class)

package com.zalmera.kolonbase.wrapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalmera.ikenapp2.common.ui.platform.CoroutineBase
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.request.CommonRequest
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.awaitResult
import com.zalmera.kolonbase.api.service.CommonService
import com.zalmera.kolonbase.api.service.LoginService
import com.zalmera.kolonbase.api.vo.AppOpinionAnonymousRequest
import com.zalmera.kolonbase.api.vo.AppOpinionRequest
import com.zalmera.kolonbase.api.vo.AppOpinionResult
import com.zalmera.kolonbase.api.vo.DeviceTokenAnonymousRequest
import com.zalmera.kolonbase.api.vo.EmployeeSearchRequest
import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem
import com.zalmera.kolonbase.api.vo.FcmTokenAnonymousRequest
import com.zalmera.kolonbase.api.vo.FcmTokenRequest
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.NoticeRequest
import com.zalmera.kolonbase.api.vo.NoticeResult
import com.zalmera.kolonbase.api.vo.NoticeTodayNoShowRequest
import com.zalmera.kolonbase.api.vo.PermissionCheckResult
import com.zalmera.kolonbase.api.vo.SimpleLoginRequest
import com.zalmera.kolonbase.api.vo.SplashInfo
import com.zalmera.kolonbase.api.vo.SplashInfoRequest
import com.zalmera.kolonbase.api.vo.UpdateCheckRequest
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.linkapp.LinkAppLaunch
import com.zalmera.kolonbase.sso.SSOLoginInfo
import com.zalmera.kolonbase.ui.notice.firebase.FBNoticeProvider
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Open so it can be subclassed. It declares no fields, so subclasses and callers share only
 * KolonCore's stored state.
 */
open class ApiWrapper : CoroutineBase() {

    /**
     * Sends the raw credentials to getToken2. The success handler is built with the password and
     * with both callbacks, so after a completed call it can use the password and still report
     * through either callback.
     */
    suspend fun apiGetOAuthToken(
        username: String,
        password: String,
        success: ((tokenInfo: LoginTokenResponse) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        // awaitResult suspends the coroutine until the call completes. Either callback may be null
        // when the caller does not care about that outcome.
        val result = LoginService.service().getToken2(username, password).awaitResult()
        result.handleResult(
            onFailure = ApiGetOAuthTokenFailure(failed),
            onSuccess = ApiGetOAuthTokenSuccess(password, success, failed)
        )
    }

    /**
     * Refreshes the token with the stored account, stored password and stored refresh token. There
     * are no parameters, so the account must already be saved in KolonCore for the request to mean
     * anything.
     */
    suspend fun apiRefreshOAuthToken(
        success: ((tokenInfo: LoginTokenResponse) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val userId = KolonCore.getUserAccount()
        val userPw = KolonCore.getUserPassword()
        val refreshToken = KolonCore.getUserRefreshToken()

        // Each missing stored value is sent as an empty string rather than skipping the call. For
        // example, with no saved refresh token the request becomes refreshToken2(id, pw, ""), and
        // the server's reply decides the outcome.
        val result = LoginService.service()
            .refreshToken2(userId ?: "", userPw ?: "", refreshToken ?: "").awaitResult()

        // The success handler gets the stored password as read above, which may be null, not the
        // empty string sent in the request.
        result.handleResult(
            onFailure = ApiRefreshOAuthTokenFailure(failed),
            onSuccess = ApiRefreshOAuthTokenSuccess(userPw, success, failed)
        )
    }

    /**
     * The fully qualified name in the body is required: an unqualified
     * apiUpdateDeviceInfo(success, failed) would resolve to this member and call itself forever.
     */
    @Deprecated("apiUpdateDeviceInfo() without Pushy")
    suspend fun apiUpdateDeviceInfo(
        success: (() -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        // All request building and result handling happen in the top-level apiUpdateDeviceInfo
        // (ApiUpdateDeviceInfo.kt), through executeCall.
        executeCall { com.zalmera.kolonbase.wrapper.apiUpdateDeviceInfo(success, failed) }
    }

    /**
     * The token is forwarded as given, including null, together with the device serial number held
     * in KolonCore.
     */
    @Deprecated("apiUpdateFcmInfo() without Pushy")
    suspend fun apiUpdateFcmInfo(
        fcmToken: String?,
        success: (() -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val deviceNo = KolonCore.gDeviceSerialNo
        val result = CommonService.service().saveFcmToken(
            CommonRequest(methodName = CommonService.API_FCM_SAVE, methodParam = FcmTokenRequest(fcmToken, deviceNo))
        ).awaitResult()

        result.handleResult(
            onFailure = ApiUpdateFcmInfoFailure(failed),
            onSuccess = ApiUpdateFcmInfoSuccess(success, failed)
        )
    }

    /**
     * Encodes the visibility flag and the score as strings. With the defaults the body carries "Y"
     * and "0"; with appOpnnExpsrYn = false and appStraPoint = 4 it carries "N" and "4". The app id
     * comes from KolonCore, not from the caller.
     */
    suspend fun apiSendAppOpinion(
        revicwDscr: String,
        appOpnnExpsrYn: Boolean = true,
        appStraPoint: Int = 0,
        success: ((result: AppOpinionResult) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val appId = KolonCore.gAppId
        val result =
            CommonService.service()
                .sendAppOpinion(
                    CommonRequest(
                            methodName = CommonService.API_APP_OPINION_SAVE,
                            AppOpinionRequest(
                                appId,
                                if (appOpnnExpsrYn) "Y" else "N",
                                revicwDscr, appStraPoint.toString()
                            )
                        )
                )
                .awaitResult()

        result.handleResult(
            onFailure = ApiSendAppOpinionFailure(failed),
            onSuccess = ApiSendAppOpinionSuccess(success, failed)
        )
    }

    /**
     * Uses a separate service, serviceAuthSimple, and a request object instead of the two bare
     * strings used by getToken2. The password is passed on to the success handler as well.
     */
    suspend fun apiSimpleAuth(
        username: String,
        password: String,
        success: ((userData: UserData) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val result = LoginService.serviceAuthSimple()
            .authSimple(SimpleLoginRequest(username, password)).awaitResult()

        result.handleResult(
            onFailure = ApiSimpleAuthFailure(failed), onSuccess = ApiSimpleAuthSuccess(password, success, failed)
        )
    }

    /**
     * Anonymous variant: it puts the device serial, model and platform name plus the stored
     * account id (or "" when none is saved) in the request body, under the anonymous method name.
     */
    suspend fun apiUpdateDeviceInfoWithoutToken(
        success: (() -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val deviceSerialNo = KolonCore.gDeviceSerialNo
        val deviceModelNo = KolonCore.gDeviceModelNo
        val devicePlatformNm = KolonCore.gDevicePlatformNm
        val userId = KolonCore.getUserAccount()

        val result = CommonService.service().saveDeviceTokenAnonymous(
            CommonRequest(
                methodName = CommonService.API_DEVICE_SAVE_ANONYMOUS, DeviceTokenAnonymousRequest(
                    deviceSerialNo, deviceModelNo, devicePlatformNm, userId ?: ""
                )
            )
        ).awaitResult()

        result.handleResult(
            onFailure = ApiUpdateDeviceInfoWithoutTokenFailure(failed),
            onSuccess = ApiUpdateDeviceInfoWithoutTokenSuccess(success, failed)
        )
    }

    /**
     * Same as apiUpdateFcmInfo, but under the anonymous method name and with the stored account
     * id, or "" when none is saved, added to the body.
     */
    suspend fun apiUpdateFcmInfoWithoutToken(
        fcmToken: String?,
        success: (() -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val deviceNo = KolonCore.gDeviceSerialNo
        val userId = KolonCore.getUserAccount()
        val result = CommonService.service().saveFcmTokenAnonymous(
            CommonRequest(
                methodName = CommonService.API_FCM_SAVE_ANONYMOUS,
                methodParam = FcmTokenAnonymousRequest(fcmToken, deviceNo, userId ?: "")
            )
        ).awaitResult()

        result.handleResult(
            onFailure = ApiUpdateFcmInfoWithoutTokenFailure(failed),
            onSuccess = ApiUpdateFcmInfoWithoutTokenSuccess(success, failed)
        )
    }

    /**
     * Same Y/N and score-to-string mapping as apiSendAppOpinion, with the stored account id (or
     * "") appended as the last field.
     */
    suspend fun apiSendAppOpinionWithoutToken(
        revicwDscr: String,
        appOpnnExpsrYn: Boolean = true,
        appStraPoint: Int = 0,
        success: ((result: AppOpinionResult) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val appId = KolonCore.gAppId
        val userId = KolonCore.getUserAccount()
        val result = CommonService.service().sendAppOpinionAnonymous(
            CommonRequest(
                methodName = CommonService.API_APP_OPINION_SAVE_ANONYMOUS,
                methodParam = AppOpinionAnonymousRequest(
                    appId,
                    if (appOpnnExpsrYn) "Y" else "N",
                    revicwDscr,
                    appStraPoint.toString(),
                    userId ?: ""
                )
            )
        ).awaitResult()

        result.handleResult(
            onFailure = ApiSendAppOpinionWithoutTokenFailure(failed),
            onSuccess = ApiSendAppOpinionWithoutTokenSuccess(success, failed)
        )
    }

    /**
     * The caller supplies the version and user id; a null id is sent as "". The device serial is
     * taken from KolonCore.
     */
    suspend fun apiCheckAppUpdated(
        userId: String?,
        version: String,
        success: ((result: UpdateCheckResult) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val deviceSerialNo = KolonCore.gDeviceSerialNo
        val result = CommonService.service().updateCheck(
            CommonRequest(
                methodName = CommonService.API_UPDATE_CHECK,
                methodParam = UpdateCheckRequest(version, userId ?: "", deviceSerialNo)
            )
        ).awaitResult()

        result.handleResult(
            onFailure = ApiCheckAppUpdatedFailure(failed),
            onSuccess = ApiCheckAppUpdatedSuccess(success, failed)
        )
    }

    /**
     * Works like apiCheckAppUpdated: a null user id becomes "" and the device serial comes from
     * KolonCore.
     */
    suspend fun apiCheckNormalNotice(
        userId: String?,
        success: ((result: NoticeResult) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val deviceSerialNo = KolonCore.gDeviceSerialNo
        val result = CommonService.service().noticeCheck(
            CommonRequest(
                methodName = CommonService.API_NOTICE,
                methodParam = NoticeRequest(userId ?: "", deviceSerialNo)
            )
        ).awaitResult()

        result.handleResult(
            onFailure = ApiCheckNormalNoticeFailure(failed),
            onSuccess = ApiCheckNormalNoticeSuccess(success, failed)
        )
    }

    /**
     * Extracts an image from a data-URI-style string. It finds the first "base64," marker and
     * decodes everything after it. For "data:image/png;base64,<payload>" the marker starts at
     * index 15, so decoding begins at index 22. It returns null when splashInfo or its image data
     * is null, or when the marker is absent. It also returns null when BitmapFactory cannot decode
     * the bytes.
     */
    internal fun getValidSplashImage(splashInfo: SplashInfo?): Bitmap? {
        val encodedSign = "base64,"
        splashInfo?.imageFileData?.let {
            var index = it.indexOf(encodedSign)
            if (index != -1) {
                index += encodedSign.length
                val base64Str = it.substring(index)
                // Base64.decode throws IllegalArgumentException on malformed input. Nothing here
                // catches it, so it reaches the caller.
                val decodedBytes: ByteArray = Base64.decode(base64Str, Base64.DEFAULT)
                return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            }
        }
        return null
    }

    /**
     * Passes this wrapper to the success handler so that the handler can reach the internal
     * getValidSplashImage. The success callback therefore receives a Bitmap rather than the raw
     * SplashInfo.
     */
    suspend fun apiGetSplashInfo(
        success: ((image: Bitmap) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val appId = KolonCore.gAppId
        val result =
            CommonService.service().getSplashInfo(CommonRequest(methodName = CommonService.API_SPLASH_INFO, methodParam = SplashInfoRequest(appId)))
                .awaitResult()

        result.handleResult(
            onFailure = ApiGetSplashInfoFailure(failed),
            onSuccess = ApiGetSplashInfoSuccess(this, success, failed)
        )
    }

    /**
     * Unlike most calls here, this one passes app id and account as two bare arguments instead of
     * a CommonRequest. A missing account is sent as "".
     */
    suspend fun apiCheckAppPermission(
        success: ((result: PermissionCheckResult) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val userId = KolonCore.getUserAccount()
        val appId = KolonCore.gAppId.toString()
        val checkResult = CommonService.service().permissionCheck(appId, userId ?: "").awaitResult()

        checkResult.handleResult(
            onFailure = ApiCheckAppPermissionFailure(failed), onSuccess = ApiCheckAppPermissionSuccess(success, failed)
        )
    }

    /**
     * Sends the stored account (or "") together with the notice id, so the no-show choice is
     * recorded for that account. The CommonRequest arguments are given by position, method name
     * first.
     */
    suspend fun apiNotifyTodayNoShow(
        noticeId: Int,
        success: (() -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val userId = KolonCore.getUserAccount()
        val result = CommonService.service().noticeTodayNoShow(
            CommonRequest(CommonService.API_NOTICE_TODAY_NO_SHOW, NoticeTodayNoShowRequest(userId ?: "", noticeId))
        ).awaitResult()

        result.handleResult(
            onFailure = ApiNotifyTodayNoShowFailure(failed), onSuccess = ApiNotifyTodayNoShowSuccess(success, failed)
        )
    }

    /**
     * The first field of EmployeeSearchRequest is always sent empty, and only the keyword varies.
     */
    suspend fun apiSearchEmployee(
        keyword: String,
        success: ((result: List<EmployeeSearchResponseItem>) -> Unit)?,
        failed: ((error: KLApiException) -> Unit)?
    ) {
        val result =
            CommonService.service().getEmployeeSearchList(
                CommonRequest(CommonService.EmployeeKeywordSearch, EmployeeSearchRequest("", keyword))
            ).awaitResult()

        result.handleResult(
            onFailure = ApiSearchEmployeeFailure(failed), onSuccess = ApiSearchEmployeeSuccess(success, failed)
        )
    }

    /*
     * --------------------------------------
     * Other API
     * --------------------------------------
     */

    fun logout() = KolonCore.logout()

    /**
     * Returns KolonCore's value unchanged. The OAuth and simple-login checks below instead turn a
     * null answer into false.
     */
    fun isLoginDone() = KolonCore.isLoginDone()

    /**
     * @return OAuth 로그인 여부
     */
    fun isOAuthLoginDone() = KolonCore.isOAuthLoginDone() ?: false

    /**
     * @return 간편로그인 여부
     */
    fun isSimpleLoginDone() = KolonCore.isSimpleLoginDone() ?: false

    /**
     * Plain pass-throughs to KolonCore. Each value may be absent if nothing has been stored yet.
     */
    fun getLoginInfo() = KolonCore.getLoginInfo()
    fun getUserAccount() = KolonCore.getUserAccount()
    fun getUserPassword() = KolonCore.getUserPassword()
    fun getLoginAccessToken() = KolonCore.getUserAccessToken()
    fun getLoginRefreshToken() = KolonCore.getUserRefreshToken()

    /**
     * Reports the error flag of the last Firebase notice that KolonCore cached. It returns false
     * when no notice has been cached, not only when the flag is off.
     */
    fun hasSystemErrorOccurred(): Boolean {
        KolonCore.getLastFbNoticeInfo()?.let {
            return it.error
        }
        return false
    }

    /**
     * 시스템 장애 공지 주소를 반환하는 함수이다.
     */
    fun getFbErrorNoticeUrl(): String? {
       // Delegates directly to KolonCore, so the result may be null.
       return KolonCore.getFbErrorNoticeUrl()
    }

    /**
     * Firebase 공지사항 메시지를 수신하기 위한 함수이다.
     */
    fun getCurrentFirebaseNoticeInfo(listener: FBNoticeProvider.FbNoticeReceiveListener) {
        // The listener is handed to KolonCore unchanged, and the notice is delivered through it
        // rather than returned.
        KolonCore.getCurrentFirebaseNoticeInfo(listener)
    }

    /**
     * SSO앱 간 연결시 사용하는 함수
     * 딥링크 연결 기능을 수행하는 함수이다.
     * @param scheme 앱의 scheme 이름
     * @param appName 앱 명칭
     * @param packageName 앱 패키지명, 안드로이드
     * @param appId 앱 Id , iOS
     */
    @JvmOverloads
    fun executeApp(
        context: Context,
        scheme: String,
        appName: String,
        fragmentManager: FragmentManager,
        tag: String? = "",
        packageName: String? = null,
        appId: String? = null,
    ) {
        // Passes every argument straight to LinkAppLaunch.launchApp. @JvmOverloads gives Java
        // callers overloads that omit the trailing tag, packageName and appId, which then default
        // to "", null and null.
        LinkAppLaunch.launchApp(context, scheme, appName, fragmentManager, tag, packageName, appId)
    }

    /**
     * SSO로 로그인을 수행한 정보를 반환하는 함수이다.
     * 해당 정보는 null 일 수 있다.
     */
    fun getSSOInfo(): SSOLoginInfo? = KolonCore.getSSOInfo()

    /**
     * Activity에서 네트워크 오류를 처리하기 위한 함수이다.
     */
    fun showNetworkError(
        activity: AppCompatActivity,
        error: KLApiException?,
        done: () -> Unit
    ): Boolean = KolonCore.showNetworkError(activity, error, done)

    /**
     * Fragment에서 네트워크 오류를 처리하기 위한 함수이다.
     */
    fun showNetworkError(
        fragment: Fragment,
        error: KLApiException?,
        done: () -> Unit
    ): Boolean = KolonCore.showNetworkError(fragment, error, done)

    /**
     * 사용자에게 특정 process 에러 상황 알림
     */
    fun showProcessError(
        activity: AppCompatActivity,
        error: KLApiException?,
        done: () -> Unit
    ): Boolean =
        KolonCore.showProcessError(activity, error, done)

    /**
     * Fragment form of the process-error dialog. It returns KolonCore's Boolean result unchanged,
     * and done is handed over for KolonCore to invoke.
     */
    fun showProcessError(
        fragment: Fragment,
        error: KLApiException?,
        done: () -> Unit
    ): Boolean =
        KolonCore.showProcessError(fragment, error, done)
}
