/*
 * Covers the sign-in paths against the local server. These are the wrapper login with device and
 * push-token registration and the post-login step, a wrong password, refresh of an expired access
 * token, simple auth with logout, and registration without a token. Tests that need push tokens
 * start a Firebase app first. clearFirebase removes it after every test, so the next startFirebase
 * can initialise it again. What the server stored is read back through stored, and its request log
 * through requests, which fcmSaves counts.
 */
package com.zalmera.kolonbase.wrapper.v1

import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.ServerTest
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessInternalException
import com.zalmera.kolonbase.api.response.KLApiRequestUnauthorizedException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.PermissionCheckResult
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.fcm.FCMManager
import com.zalmera.kolonbase.sso.KolonSSO
import com.zalmera.kolonbase.wrapper.legacy.LegacyApiWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.companyapps.CompanyApps
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : ServerTest() {
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    private fun startFirebase() {
        // initializeApp without a name registers the default app, which
        // FirebaseMessaging.getInstance() below uses.
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:100:android:kolon").setApiKey("test-key").setProjectId("kolon-test").build())
    }

    /**
     * The two true flags are passed as given. The three listener outcomes become the UserData,
     * "failed" or the exception.
     */
    private fun kolonLogin(password: String): Any = await { done ->
        KolonApiWrapper().login("kim.cs", password, true, true, activity, activity.supportFragmentManager,
            object : KlApiListener.KlLoginListener {
                override fun onLoginDone(userInfo: UserData) = done(userInfo)
                override fun onLoginFailed() = done("failed")
                override fun onLoginError(error: KLApiException) = done(error)
            })
    }

    /**
     * The trailing space matters: "POST rest saveOfFCMDeviceTokenByAnonymous …" does not match, so
     * only saves made after login are counted.
     */
    private fun fcmSaves() = server.requests().count { it.startsWith("POST rest saveOfFCMDeviceToken ") }

    @Test
    fun loginStoresItRegistersDeviceAndPushTokenThenPostLoginEnds() {
        startFirebase()
        CompanyApps.install(context, "com.zalmera.mail2adev", null)

        assertEquals("kim.cs", (kolonLogin("kim1234!") as UserData).userAccount)
        // isOAuthLoginDone returns a nullable value; !! fails the test if it is null.
        assertTrue(KolonCore.isOAuthLoginDone()!!)
        assertEquals("kim.cs", CoreConfig.getInstance().lastLoginUser)
        assertEquals("kim.cs", KolonSSO.getInstance().getLoginInfo()!!.userId)
        // Saved under the account the server read from the bearer token, with the device headers
        server.stored(ApiServer.DEVICES).single().run {
            assertEquals("kim.cs", get("userId").asString)
            // The device id and OS name stored must match the globals the core filled in.
            assertEquals(KolonCore.gDeviceSerialNo, get("deviceId").asString)
            assertEquals(KolonCore.gOsVersionNm, get("osVerNm").asString)
        }
        // The token is saved after login has returned, so the test waits for it; exactly one save
        // means it was not sent twice.
        waitFor("push token") { fcmSaves() == 1 }
        server.stored(ApiServer.FCM_TOKENS).single().run {
            // token.result reads the Firebase Task's value and throws if the task has not
            // completed.
            assertEquals(FirebaseMessaging.getInstance().token.result, get("fcmToken").asString)
            assertEquals("kim.cs", get("userId").asString)
        }

        // This app has no notices, so post-login ends at once
        assertEquals("done", await<Any> { done ->
            KolonApiWrapper().preparePostLogin("kim.cs", activity, activity.supportFragmentManager,
                object : KlApiListener.KlPostLoginListener {
                    override fun onPostLoginDone() = done("done")
                    override fun onPostLoginError(error: KLApiException) = done(error)
                })
        })
    }

    @Test
    fun wrongPasswordReachesOnLoginFailed() {
        // A rejected password ends in onLoginFailed, not onLoginError, and leaves no login and no
        // device registered.
        assertEquals("failed", kolonLogin("wrong"))
        assertFalse(KolonCore.isLoginDone())
        assertTrue(server.stored(ApiServer.DEVICES).isEmpty())
    }

    @Test
    fun refreshReplacesAnExpiredAccessToken() {
        val first = login()
        server.expireAccessTokens()
        val api = LegacyApiWrapper()
        // After expiry the legacy call reports KLApiRequestUnauthorizedException and does not
        // refresh the token by itself.
        assertTrue(await<Any> { api.checkAppPermission(it, it) } is KLApiRequestUnauthorizedException)

        val refreshed = await<Any> { api.refreshOAuthToken(it, it) } as LoginTokenResponse
        assertNotEquals(first.access_token, refreshed.access_token)
        // The core keeps the new token, and the next permission check succeeds with it.
        assertEquals(refreshed.access_token, KolonCore.getUserAccessToken())
        assertTrue(await<Any> { api.checkAppPermission(it, it) } is PermissionCheckResult)
    }

    @Test
    fun simpleAuthStoresTheUserWithoutATokenAndLogoutClearsIt() {
        val api = LegacyApiWrapper()
        // A wrong password for simple auth gives KLApiProcessInternalException and leaves the user
        // logged out.
        assertTrue(await<Any> { api.simpleAuth("park.yh", "wrong", it, it) } is KLApiProcessInternalException)
        assertFalse(KolonCore.isLoginDone())

        assertEquals("park.yh", (await<Any> { api.simpleAuth("park.yh", "park1234!", it, it) } as UserData).userAccount)
        assertTrue(KolonCore.isSimpleLoginDone()!!)
        assertEquals("park.yh", KolonCore.getUserAccount())

        api.logout()
        assertFalse(KolonCore.isLoginDone())
    }

    @Test
    fun registrationWithoutTokenIsAnonymousAndThePushTokenIsSentOnlyWhenChanged() {
        startFirebase()
        val api = LegacyApiWrapper()
        // done serves as the failure callback, and success is mapped to Unit.
        await<Any> { done -> api.updateDeviceInfoWithoutToken({ done(Unit) }, done) }
        await<Any> { done -> api.updateFcmInfoWithoutToken("anon-token", { done(Unit) }, done) }
        // With no one logged in, the device is stored without a user account, and the push token
        // under the anonymous method.
        assertEquals("", server.stored(ApiServer.DEVICES).single().get("userId").asString)
        assertEquals("saveOfFCMDeviceTokenByAnonymous", server.stored(ApiServer.FCM_TOKENS).single().get("methodName").asString)

        val token = login().access_token
        val fcm = FCMManager.getInstance()
        // Sends the current push token after login unless it is the one already registered.
        fcm.checkFCMTokenUpdatedAfterLogin(token)
        waitFor("push token") { fcmSaves() == 1 }
        settle() // the answer is stored
        fcm.checkFCMTokenUpdatedAfterLogin(token)
        settle()
        // The second check with the same token sends nothing, so the count stays at one.
        assertEquals(1, fcmSaves())

        // Logout forgets the registered token: the next login sends it again
        KolonCore.logout()
        fcm.checkFCMTokenUpdatedAfterLogin(login().access_token)
        waitFor("push token again") { fcmSaves() == 2 }
    }
}
