/*
 * Declares the Retrofit contract for the app's shared backend calls: a permission check addressed
 * by path, and a set of operations that all POST to the single "rest" endpoint with a
 * CommonRequest body and come back wrapped in IkenBase. The companion creates an implementation
 * from one of two Retrofit instances supplied by KolonRetrofit, so the same method list can be
 * reached through either service() or serviceNoAuth(). It also builds profile image URLs from the
 * API server address. Every call returns a Deferred that the caller awaits from a coroutine to
 * read the result or its failure.
 */
package com.zalmera.kolonbase.api.service

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.KolonRetrofit
import com.zalmera.kolonbase.api.request.CommonRequest
import com.zalmera.kolonbase.api.response.IkenBase
import com.zalmera.kolonbase.api.vo.AppOpinionAnonymousRequest
import com.zalmera.kolonbase.api.vo.AppOpinionRequest
import com.zalmera.kolonbase.api.vo.AppOpinionResult
import com.zalmera.kolonbase.api.vo.BossInfoRequest
import com.zalmera.kolonbase.api.vo.BossInfoResponse
import com.zalmera.kolonbase.api.vo.DeptSearchRequest
import com.zalmera.kolonbase.api.vo.DeptSearchResponseItem
import com.zalmera.kolonbase.api.vo.DeviceTokenAnonymousRequest
import com.zalmera.kolonbase.api.vo.DeviceTokenRequest
import com.zalmera.kolonbase.api.vo.EmployeeSearchRequest
import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem
import com.zalmera.kolonbase.api.vo.FcmTokenAnonymousRequest
import com.zalmera.kolonbase.api.vo.FcmTokenRequest
import com.zalmera.kolonbase.api.vo.NoticeRequest
import com.zalmera.kolonbase.api.vo.NoticeResult
import com.zalmera.kolonbase.api.vo.NoticeTodayNoShowRequest
import com.zalmera.kolonbase.api.vo.NotificationReadRequest
import com.zalmera.kolonbase.api.vo.PermissionCheckResult
import com.zalmera.kolonbase.api.vo.SplashInfo
import com.zalmera.kolonbase.api.vo.SplashInfoRequest
import com.zalmera.kolonbase.api.vo.UpdateCheckRequest
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CommonService {
    companion object {
        /**
         * Returns a new Retrofit proxy on every call, backed by whatever instance
         * KolonRetrofit.getRetrofit() supplies; the Deferred return types below only work if that
         * instance has a coroutine call adapter registered.
         */
        fun service(): CommonService {
            return KolonRetrofit.getRetrofit().create(CommonService::class.java)
        }

        /**
         * 인증 없는 서비스
         */
        fun serviceNoAuth(): CommonService = KolonRetrofit.getRetrofitAuthSimple().create(CommonService::class.java)

        /**
         * Operation names are kept as compile-time strings so callers can refer to them; none of
         * them is read by the Retrofit annotations in this interface, whose paths are fixed
         * literals.
         */
        const val API_SPLASH_INFO = "splash"            // 스플래시 정보 요청
        const val API_NOTICE = "noticeAll"               // 공지 목록 요청
        const val API_NOTICE_TODAY_NO_SHOW = "saveNoticeTodayHide" // 공지 오늘 하루 보지 않음 요청
        const val API_UPDATE_CHECK = "updateCheck"      // 업데이트 체크 요청
        const val API_DEVICE_SAVE = "saveDeviceInfo"
        const val API_DEVICE_SAVE_ANONYMOUS = "saveDeviceInfoByAnonymous"
        const val API_FCM_SAVE = "saveOfFCMDeviceToken"               // FCM 저장 요청
        const val API_FCM_SAVE_ANONYMOUS = "saveOfFCMDeviceTokenByAnonymous"               // FCM 저장 요청
        const val API_APP_OPINION_SAVE = "saveOfAppOpinion"                 // 의견 보내기
        const val API_APP_OPINION_SAVE_ANONYMOUS = "saveOfAppOpinionByAnonymous"                 // 의견 보내기
        const val API_RESET_BADGE = "resetBadge"                 // 배지 초기화
        const val EmployeeKeywordSearch = "searchUserOfKeywordInCompany"                 // 사용자 검색
        const val EmployeeSearch = "searchUser"                 // 사용자 검색 - 소속조직정보 포함
        const val DeptSearch = "searchDepartment" // 부서 검색
        const val DeptBossSearch = "searchTopInDept" // 부서장 검색

        /**
         * Relative path, without a leading slash, that getProfileImageUrl appends to the API
         * server URL; it is not used as a Retrofit route.
         */
        const val getByUserAccount = "pic/getByUserAccount"

        /**
         * Plain concatenation with no encoding and no separator before the path: with
         * gApiServerUrl "B/" and id "kim" the result is "B/pic/getByUserAccount/kim", so the
         * server URL must already end with a slash and id must be URL-safe.
         */
        fun getProfileImageUrl(id: String): String = KolonCore.gApiServerUrl + getByUserAccount + "/" + id

    }

    /**
     * Both path values are URL-encoded by Retrofit because encoded is left false, so an id
     * containing a slash stays inside its own segment.
     */
    @GET("participant/accessibleApp/{appId}/{userId}")
    fun permissionCheck(@Path("appId") appId: String, @Path("userId") userId: String): Deferred<IkenBase<PermissionCheckResult>>

    /**
     * This and every method below post to the same relative path "rest", so the HTTP route never
     * distinguishes the operations; whatever tells the server which one is meant has to travel
     * inside the CommonRequest body.
     */
    @POST("rest")
    fun getSplashInfo(@Body requestParam: CommonRequest<SplashInfoRequest>): Deferred<IkenBase<SplashInfo>>

    @POST("rest")
    fun noticeCheck(@Body requestParam: CommonRequest<NoticeRequest>): Deferred<IkenBase<NoticeResult>>

    @POST("rest")
    fun noticeTodayNoShow(@Body requestParam: CommonRequest<NoticeTodayNoShowRequest>): Deferred<IkenBase<Boolean>>

    @POST("rest")
    fun updateCheck(@Body requestParam: CommonRequest<UpdateCheckRequest>): Deferred<IkenBase<UpdateCheckResult>>

    @POST("rest")
    fun notificationRead(@Body requestParam: CommonRequest<NotificationReadRequest>): Deferred<IkenBase<Boolean>>

    /**
     * 디바이스 정보 저장
     */
    @POST("rest")
    fun saveDeviceToken(@Body requestParam: CommonRequest<DeviceTokenRequest>): Deferred<IkenBase<Boolean>>

    /**
     * 디바이스 정보 저장
     * (인증없음)
     */
    @POST("rest")
    fun saveDeviceTokenAnonymous(@Body requestParam: CommonRequest<DeviceTokenAnonymousRequest>): Deferred<IkenBase<Boolean>>

    /**
     * fcm 토큰 저장
     */
    @POST("rest")
    fun saveFcmToken(@Body requestParam: CommonRequest<FcmTokenRequest>): Deferred<IkenBase<Boolean>>

    /**
     * fcm 토큰 저장
     * (인증없음)
     */
    @POST("rest")
    fun saveFcmTokenAnonymous(@Body requestParam: CommonRequest<FcmTokenAnonymousRequest>): Deferred<IkenBase<Boolean>>

    /**
     * 의견 보내기
     */
    @POST("rest")
    fun sendAppOpinion(@Body requestParam: CommonRequest<AppOpinionRequest>): Deferred<IkenBase<AppOpinionResult>>

    /**
     * 의견 보내기
     */
    @POST("rest")
    fun sendAppOpinionAnonymous(@Body requestParam: CommonRequest<AppOpinionAnonymousRequest>): Deferred<IkenBase<AppOpinionResult>>

    /**
     * 사용자 정보 조회
     */
    @POST("rest")
    fun getEmployeeList(@Body requestParam: CommonRequest<DeptSearchRequest>): Deferred<IkenBase<List<EmployeeSearchResponseItem>>>

    /**
     * 키워드 사용자 정보 조회
     */
    @POST("rest")
    fun getEmployeeSearchList(@Body requestParam: CommonRequest<EmployeeSearchRequest>): Deferred<IkenBase<List<EmployeeSearchResponseItem>>>

    /**
     * 부서 정보 조회
     */
    @POST("rest")
    fun getDeptList(@Body requestParam: CommonRequest<DeptSearchRequest>): Deferred<IkenBase<List<DeptSearchResponseItem>>>

    /**
     * 부서장 정보 조회
     */
    @POST("rest")
    fun getBossData(@Body requestParam: CommonRequest<BossInfoRequest>): Deferred<IkenBase<BossInfoResponse>>
}
