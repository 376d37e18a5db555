package com.zalmera.kolonbase.wrapper.v1

import android.graphics.Bitmap
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.AppOpinionResult
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.sso.SSOLoginInfo

/**
 * Groups the callback interfaces of the v1 wrapper; each interface pairs its result callbacks with
 * an error callback that receives a KLApiException.
 */
object KlApiListener {
    /**
     * Pre-login may end in any of three outcomes: already logged in with user data, a redirect to
     * the login page with SSO info, or an error.
     */
    interface KlPreLoginListener {
        /**
         * 업무 이미지 데이터를 수신했을 때 호출됨
         */
        fun onBusinessImageReceived(bitmap: Bitmap)

        /**
         * 사전 로그인에 성공한 경우, 이미 로그인 되어 있음 (그러므로 일반적으로 따로 동작해야 될 것은 없음)
         */
        fun onPreLoginCompleted(userInfo: UserData)

        /**
         * 사전 로그인에 오류가 있어서 로그인 페이지로 넘어가야 하는 상황
         */
        fun onPreLoginGoLogin(ssoInfo: SSOLoginInfo)

        /**
         * 사전로그인 중 오류가 있을 때 호출됨
         */
        fun onPreLoginError(error: KLApiException)
    }

    /**
     * Login separates a failure with no detail from an error that carries a KLApiException.
     */
    interface KlLoginListener {
        /**
         * 로그인이 완료되었을 때
         */
        fun onLoginDone(userInfo: UserData)

        /**
         * 로그인에 실패한 경우 호출됨
         */
        fun onLoginFailed()

        /**
         * 로그인 진행중 오류가 있는 경우임
         */
        fun onLoginError(error: KLApiException)
    }

    interface KlPostLoginListener {
        /**
         * 사후 로그인 처리가 완료되었을 때 호출됨
         */
        fun onPostLoginDone()

        /**
         * 사후 로그인 처리 중 오류가 난 경우 호출됨
         */
        fun onPostLoginError(error: KLApiException)
    }

    interface KlAppUpdateListener {
        /**
         * 앱 업데이트 결과
         */
        fun onAppUpdate(result: UpdateCheckResult?, isUpdate: Boolean)

        /**
         * 업데이트 오류
         */
        fun onAppUpdateError(error: KLApiException)
    }

    /**
     * Besides grant or denial, this listener also reports rooted devices and screen captures, with
     * isBlock telling whether the capture is blocked.
     */
    interface KlAppPermissionListener {
        /**
         * 앱 권한 오류
         */
        fun onAppPermissionError(error: KLApiException)

        /**
         * 권한 요청을 수락했을 때 혹은 모든 권한이 설정이 되어있을 때
         */
        fun onPermitted()

        /**
         * 권한 요청을 거절했을 때
         */
        fun onPermissionDenied()

        /**
         * 루팅 기기인 경우
         */
        fun onAppRooted()

        /**
         * 화면이 캡쳐되었을 때
         */
        fun onScreenShot(isBlock: Boolean)
    }

    interface KlUserOpinionResultListener {
        /**
         * 등록 완료
         */
        fun onPosted(result: AppOpinionResult)

        /**
         * 등록 오류
         */
        fun onPostError(error: KLApiException)
    }
}
