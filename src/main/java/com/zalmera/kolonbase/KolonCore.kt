/*
 * Holds the library's process-wide state and entry points. initKolonCore records device facts and
 * app settings in companion fields, then builds the single KolonCore instance, whose initFramework
 * sets up CoreConfig, the Firebase notice provider, KolonSSO and FCMManager. Login tokens and the
 * password live in companion fields: setUserLoginInfo sets them, and resetLoginInfo, logout and
 * destroyKolonCore clear them. getSSOInfo and isBlockScreenShot call CoreConfig.getInstance, so
 * initKolonCore must run first. The error helpers use the exception type to choose between posting
 * a dialog to the main thread and calling the completion callback at once.
 */
package com.zalmera.kolonbase

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiNetworkException
import com.zalmera.kolonbase.api.response.KLApiProcessException
import com.zalmera.kolonbase.api.response.KLApiRequestException
import com.zalmera.kolonbase.api.response.KLApiServerException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.fcm.FCMManager
import com.zalmera.kolonbase.sso.KolonSSO
import com.zalmera.kolonbase.sso.SSOLoginInfo
import com.zalmera.kolonbase.ui.error.ErrorRenderer.showNetworkErrorDialogByActivity
import com.zalmera.kolonbase.ui.error.ErrorRenderer.showNetworkErrorDialogByFragment
import com.zalmera.kolonbase.ui.error.ErrorRenderer.showProcessErrorDialogByActivity
import com.zalmera.kolonbase.ui.error.ErrorRenderer.showProcessErrorDialogByFragment
import com.zalmera.kolonbase.ui.notice.firebase.FBNoticeInfo
import com.zalmera.kolonbase.ui.notice.firebase.FBNoticeProvider
import com.zalmera.kolonbase.util.getDevicePlatformName
import com.scottyab.rootbeer.RootBeer
import timber.log.Timber

/**
 * Android Application 기본 라이브러리 Core
 * @constructor 앱 구동에 필요한 기본 모듈/Manager 초기화
 * @property context Android application context
 * @property isDevApp DEBUG 여부
 */
class KolonCore private constructor(val context: Context, private val isDevApp: Boolean) {

    /**
     * Created by initFramework and reached only through gInstance, so getLastFbNoticeInfo and
     * getCurrentFirebaseNoticeInfo see nothing until initKolonCore has run.
     */
    private var fbNoticeProvider : FBNoticeProvider? = null

    /**
     * Forwards each non-null notice to KolonCoreBroadcaster; a null notice and any OnNoticeError
     * call are dropped without logging.
     */
    private val noticeReceiveListener = object : FBNoticeProvider.FbNoticeReceiveListener {
        override fun OnNoticeReceived(noticeInfo: FBNoticeInfo?) {
            noticeInfo?.let { KolonCoreBroadcaster.sendFBNoticeReceived(it) }
        }
        override fun OnNoticeError(error: String) { }
    }

    /**
     * Order matters: CoreConfig is created first, and FCMManager.initialize reads the companion
     * field mIsEnableFcm, which initKolonCore assigns before calling here. The elvis keeps an
     * existing provider instead of making a second one. Returning this lets the constructor call
     * be chained in initKolonCore.
     */
    private fun initFramework():KolonCore{
        CoreConfig.createInstance(context)
        fbNoticeProvider = fbNoticeProvider ?: FBNoticeProvider()
        fbNoticeProvider?.setFBNoticeReceiveListener(noticeReceiveListener)
        KolonSSO.createInstance(context, isDevApp)
        FCMManager.getInstance().initialize(mIsEnableFcm)
        return this
    }

    /**
     * Only detaches the listener so notices stop reaching the broadcaster; the provider object,
     * CoreConfig, KolonSSO and FCMManager are left as they are.
     */
    private fun releaseFramework(){
        fbNoticeProvider?.setFBNoticeReceiveListener(null)
    }

    companion object {
        /**
         * These companion fields act as globals read across the library; the empty strings, -1 and
         * false are their values before initKolonCore and after destroyKolonCore.
         */
        var gContext : Context? = null
        private var gInstance: KolonCore? = null

        var gOsVersionNm : String = ""
        var gHckMngYn : String = ""
        var gDevicePlatformNm : String = ""
        var gDeviceSerialNo : String = ""
        var gDeviceModelNo : String = ""
        var gAppId : Int = -1
        var gApiServerUrl : String = ""
        var gFBHostingUrl : String = ""
        var gFBRealtimeDBUrl : String = ""
        var gIsDevApp = false
        var gIsMultiLangApp = false
        var gEnableIFEncrypt = false
        var gIsEnableLog = false
        /**
         * mIsEnableFcm, gIsMultiLangApp and gDarkTheme are not touched by destroyKolonCore, so
         * they keep their last values until the next initKolonCore overwrites them.
         */
        var mIsEnableFcm = true
        var gDarkTheme = false
        /**
         * Held only in memory; every login getter below derives its answer from these two fields.
         */
        private var gLoginInfo: LoginTokenResponse? = null
        private var gLoginPassword: String? = null

        /**
         * Calling it again overwrites every field and replaces gInstance with a freshly
         * initialised instance.
         */
        @JvmStatic
        fun initKolonCore(appContext: Context, appId: Int,
                          apiServerUrl:String = "https://apps.example/common/v2/api/",
                          fbHostingUrl:String, fbRealtimeDBUrl:String,
                          isDevApp:Boolean, isMultiLangApp: Boolean, isEnableIfEncrypt:Boolean,
                          isEnableLog: Boolean, isEnableFcm: Boolean, darkTheme:Boolean){
            gContext = appContext
            gDevicePlatformNm = appContext.getDevicePlatformName()
            // Stored as a "Y"/"N" flag rather than a Boolean: a rooted device gives "Y".
            gHckMngYn = if (RootBeer(appContext).isRooted) "Y" else "N"
            gOsVersionNm = "Android ${Build.VERSION.RELEASE}"
            // ANDROID_ID can come back null, so the elvis stores an empty string instead.
            gDeviceSerialNo = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            gDeviceModelNo = Build.MODEL

            gAppId = appId
            gApiServerUrl = apiServerUrl
            gFBHostingUrl = fbHostingUrl
            gFBRealtimeDBUrl = fbRealtimeDBUrl
            gIsDevApp = isDevApp
            gIsMultiLangApp = isMultiLangApp
            gEnableIFEncrypt = isEnableIfEncrypt
            gIsEnableLog = isEnableLog
            // Must be assigned before initFramework below, because FCMManager.initialize reads
            // this field, not the parameter.
            mIsEnableFcm = isEnableFcm
            gDarkTheme = darkTheme

            // Create and initialize the Kolon Core instance
            gInstance = KolonCore(appContext, gIsDevApp).initFramework()
            Timber.i("KOLON Core initialized-->$gDevicePlatformNm, $gHckMngYn, $gOsVersionNm")
        }

        @JvmStatic
        fun setIsDarkTheme(darkTheme:Boolean){
            gDarkTheme = darkTheme
        }

        /**
         * Replaces both fields together, so passing null for one of them clears that one.
         */
        @JvmStatic
        fun setUserLoginInfo(loginInfo: LoginTokenResponse?, password:String?){
            gLoginInfo = loginInfo
            gLoginPassword = password
        }

        @JvmStatic
        fun resetLoginInfo(){
            gLoginInfo = null
            gLoginPassword = null
        }

        /**
         * Clears device info, URLs, flags and login state, then detaches the notice listener and
         * drops gInstance. After this, getLastFbNoticeInfo returns null and
         * getCurrentFirebaseNoticeInfo reports an error.
         */
        @JvmStatic
        fun destroyKolonCore() {
            gContext = null
            gOsVersionNm = ""
            gHckMngYn = ""
            gDevicePlatformNm = ""
            gDeviceSerialNo = ""
            gDeviceModelNo = ""
            gAppId = -1
            gApiServerUrl = ""
            gFBHostingUrl = ""
            gFBRealtimeDBUrl = ""
            gIsDevApp = false
            gIsEnableLog = false
            gEnableIFEncrypt = false
            resetLoginInfo()

            gInstance?.releaseFramework()
            gInstance = null
        }

        @JvmStatic
        fun getLoginInfo():LoginTokenResponse?{
            return gLoginInfo
        }

        @JvmStatic
        fun getLoginUserInfo():UserData?{
            return gLoginInfo?.user
        }

        @JvmStatic
        fun getUserAccessToken():String?{
            return gLoginInfo?.access_token
        }

        @JvmStatic
        fun getUserRefreshToken():String?{
            return gLoginInfo?.refresh_token
        }

        @JvmStatic
        fun getUserAccount():String?{
            return gLoginInfo?.user?.userAccount
        }

        @JvmStatic
        fun getUserPassword():String?{
            return gLoginPassword
        }

        /**
         * True whenever any login info is set, even one with an empty or null access token.
         */
        @JvmStatic
        fun isLoginDone():Boolean{
            return gLoginInfo != null
        }

        /**
         * Three possible results: null when there is no login or no access token, true for a
         * non-empty token, false for an empty one. For example, access_token "" gives false here
         * and true from isSimpleLoginDone.
         */
        @JvmStatic
        fun isOAuthLoginDone():Boolean?{
            return gLoginInfo?.access_token?.isNotEmpty()
        }

        /**
         * Mirror of isOAuthLoginDone: an empty access token marks a simple login, and null again
         * means no login or no token.
         */
        @JvmStatic
        fun isSimpleLoginDone():Boolean?{
            return gLoginInfo?.access_token?.isEmpty()
        }

        @JvmStatic
        fun getLastFbNoticeInfo():FBNoticeInfo?{
            return gInstance?.fbNoticeProvider?.getLastNoticeInfo()
        }

        @JvmStatic
        fun getFbErrorNoticeUrl():String{
            return FBNoticeProvider.getFbErrorNoticeUrl()
        }

        /**
         * Without an instance or provider, the listener receives OnNoticeError("instance is null")
         * synchronously instead of a fetch result.
         */
        @JvmStatic
        fun getCurrentFirebaseNoticeInfo(listener: FBNoticeProvider.FbNoticeReceiveListener){
            gInstance?.fbNoticeProvider?.let {
                it.getFirebaseNoticeInfo(listener)
            }?:listener.OnNoticeError("instance is null")
        }

        /**
         * Returns null when KolonSSO has no login info; otherwise builds a new SSOLoginInfo from
         * it. When isSaveId is set, the user id comes from CoreConfig's last login user instead,
         * or "" if none is stored. For example, isSaveId true with no stored user yields userId
         * "".
         */
        @JvmStatic
        fun getSSOInfo(): SSOLoginInfo? {
            Timber.d("##dev getSSOInfo: KolonSSO.getInstance().getLoginInfo() : ${KolonSSO.getInstance().getLoginInfo()}")
            return KolonSSO.getInstance().getLoginInfo()?.let{
                Timber.d("##dev getSSOInfo: it.isSaveId : ${it.isSaveId}")
                Timber.d("##dev getSSOInfo: CoreConfig.instance.getLastLoginUser() : ${CoreConfig.getInstance().getLastLoginUser()}")
                Timber.d("##dev getSSOInfo: it.userId : ${it.userId}")
                SSOLoginInfo(
                    userId = if(it.isSaveId) CoreConfig.getInstance().getLastLoginUser() ?: "" else it.userId,
                    password = it.password,
                    isSaveId =it.isSaveId,
                    isAutoLogin = it.isAutoLogin,
                    isAppLink = it.isAppLink,
                    isTryFailed = it.isTryFailed
                )
            }
        }

        /**
         * 네트워크 에러 발생여부 체크후, 에러 팝업 표시 유틸 함수
         * @param activity - 상속된 AppCompatActivity 객체
         * @param error - 처리된 에러 객체
         * @param done - 팝업이 표시되지 않으면 즉시, 표시되면 팝업 콜백에서 호출될 완료 함수
         * @return 에러 팝업 호출여부
         */
        @JvmStatic
        fun showNetworkError(activity: AppCompatActivity, error: KLApiException?, done:()->Unit):Boolean{
            // A null error lands in the else branch, so done runs at once and false is returned.
            // For network or server errors, true is returned before the dialog appears, and done
            // runs only from the dialog callback.
            return when(error){
                is KLApiNetworkException,
                is KLApiServerException->{ // 네트워크 오류일 때
                    // Posting to the main looper lets callers use this from a background thread;
                    // the dialog is shown on a later main-thread turn.
                    Handler(Looper.getMainLooper()).post { showNetworkErrorDialogByActivity(activity, { done() }) }
                    true
                }
                else->{ // 처리 완료
                    done()
                    false
                }
            }
        }

        /**
         * 네트워크 에러 발생여부 체크후, 에러 팝업 표시 유틸 함수
         * @param fragment - 상속된 Fragment 객체
         * @param error - 처리된 에러 객체
         * @param done - 팝업이 표시되지 않으면 즉시, 표시되면 팝업 콜백에서 호출될 완료 함수
         * @return 에러 팝업 호출여부
         */
        @JvmStatic
        fun showNetworkError(fragment: Fragment, error: KLApiException?, done:()->Unit):Boolean{
            // Same branching as the Activity overload; only the dialog host differs.
            return when(error){
                is KLApiNetworkException,
                is KLApiServerException->{ // 네트워크 오류일 때
                    Handler(Looper.getMainLooper()).post { showNetworkErrorDialogByFragment(fragment, { done() }) }
                    true
                }
                else->{ // 처리 완료
                    done()
                    false
                }
            }
        }

        /**
         * 프로세스 에러 발생여부 체크후, 에러 팝업 표시 유틸 함수
         * @param activity - 상속된 AppCompatActivity 객체
         * @param error - 처리된 에러 객체
         * @param done - 팝업이 표시되지 않으면 즉시, 표시되면 팝업 콜백에서 호출될 완료 함수
         * @return 에러 팝업 호출여부
         */
        @JvmStatic
        fun showProcessError(activity: AppCompatActivity, error: KLApiException?, done:()->Unit):Boolean{
            // Only request and process exceptions show a dialog here; network, server, other or
            // null errors reach done immediately and return false.
            return when(error){
                is KLApiRequestException,
                is KLApiProcessException->{ // 프로세스 오류일 때
                    Handler(Looper.getMainLooper()).post { showProcessErrorDialogByActivity(activity, { done() }) }
                    true
                }
                else->{ // 처리 완료
                    done()
                    false
                }
            }
        }

        /**
         * 프로세스 에러 발생여부 체크후, 에러 팝업 표시 유틸 함수
         * @param fragment - 상속된 Fragment 객체
         * @param error - 처리된 에러 객체
         * @param done - 팝업이 표시되지 않으면 즉시, 표시되면 팝업 콜백에서 호출될 완료 함수
         * @return 에러 팝업 호출여부
         */
        @JvmStatic
        fun showProcessError(fragment: Fragment, error: KLApiException?, done:()->Unit):Boolean{
            // Same branching as the Activity overload, with the dialog hosted by the fragment.
            return when(error){
                is KLApiRequestException,
                is KLApiProcessException->{ // 프로세스 오류일 때
                    Handler(Looper.getMainLooper()).post { showProcessErrorDialogByFragment(fragment, { done() }) }
                    true
                }
                else->{ // 처리 완료
                    done()
                    false
                }
            }
        }

        /**
         * Read from CoreConfig on every access, so it reflects later config changes and needs
         * initKolonCore to have created CoreConfig.
         */
        @JvmStatic
        val isBlockScreenShot:Boolean get() = CoreConfig.getInstance().isBlockScreenShot

        /**
         * Resets FCM, then KolonSSO, then the in-memory login fields. Device info, URLs and
         * gInstance stay as they are, so the next login needs no new initKolonCore.
         */
        @JvmStatic
        fun logout(){
            FCMManager.getInstance().reset()

            KolonSSO.getInstance().run { logout() }

            resetLoginInfo()
        }
    }
}
