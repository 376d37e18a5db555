/*
 * Exercises the app checks of KolonApiWrapper against the local server. These are the update
 * check, the permission check with its denied, rooted and screenshot outcomes, the foreground
 * monitor's broadcasts, user opinions and the pre-login chain. await turns each listener call into
 * one value: the result on success or the KLApiException on error. Each assertion therefore checks
 * the type of the returned value. Between calls the tests change server state with
 * setOfferedVersion, setAppAccess and failNext. Each outcome depends on what was set before it, so
 * the order of steps within a test matters.
 */
package com.zalmera.kolonbase.wrapper.v1

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.KolonCoreBroadcaster
import com.zalmera.kolonbase.ServerTest
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.response.KLApiProcessUnknownException
import com.zalmera.kolonbase.api.response.KLApiServerInternalException
import com.zalmera.kolonbase.api.vo.AppOpinionResult
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.sso.KolonSSO
import com.zalmera.kolonbase.sso.SSOLoginInfo
import com.zalmera.kolonbase.ui.AppEventMonitor
import com.zalmera.kolonbase.ui.LifeCycleDelegate
import com.zalmera.kolonbase.wrapper.legacy.LegacyApiWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import stubs.companyapps.CompanyApps
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AppChecksTest : ServerTest() {
    /**
     * The activity is lazy, so only tests that use it build it.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
    private val api = KolonApiWrapper()

    /**
     * Returns a Pair of the result and isUpdate on success, or the exception on error; the user
     * passed is always "kim.cs".
     */
    private fun checkUpdate(appVer: String) = await<Any> { done ->
        api.checkAppUpdate("kim.cs", appVer, object : KlApiListener.KlAppUpdateListener {
            override fun onAppUpdate(result: UpdateCheckResult?, isUpdate: Boolean) = done(result to isUpdate)
            override fun onAppUpdateError(error: KLApiException) = done(error)
        })
    }

    private fun checkPermission(appId: Int): Any {
        // The permission check takes the app id from the global KolonCore.gAppId, so it is set
        // before each call. It stays set after the call.
        KolonCore.gAppId = appId
        return await { done ->
            api.checkAppPermission(context, object : KlApiListener.KlAppPermissionListener {
                override fun onAppPermissionError(error: KLApiException) = done(error)
                override fun onPermitted() = done("permitted")
                override fun onPermissionDenied() = done("denied")
                override fun onAppRooted() = done("rooted")
                override fun onScreenShot(isBlock: Boolean) = done("screenshot $isBlock")
            })
        }
    }

    /** Runs preparePreLogin and returns what reached the listener, up to its last call. */
    private fun preLogin(): List<Any> {
        val events = mutableListOf<Any>()
        api.preparePreLogin(activity, activity.supportFragmentManager, activity.window.decorView, "1.0.0",
            "com.zalmera.contactsdev", "", object : KlApiListener.KlPreLoginListener {
                override fun onBusinessImageReceived(bitmap: Bitmap) { events += "image" }
                override fun onPreLoginCompleted(userInfo: UserData) { events += userInfo.userAccount!! }
                override fun onPreLoginGoLogin(ssoInfo: SSOLoginInfo) { events += "login page" }
                override fun onPreLoginError(error: KLApiException) { events += error }
            })
        // The image callback can arrive before the final event, so waiting ends only once some
        // other event is last in the list.
        waitFor("pre-login") { events.isNotEmpty() && events.last() != "image" }
        return events
    }

    @Test
    fun updateCheckWithAndWithoutANewerVersion() {
        assertTrue(checkUpdate("1.0.0") is KLApiProcessUnknownException) // only an offered update is a result
        // The third argument is the forced flag, as launchWithWebUpdate in the shortcut tests
        // passes it; 1.1.0 is newer than the 1.0.0 passed below.
        server.setOfferedVersion(3009, "1.1.0", false)
        val (result, isUpdate) = checkUpdate("1.0.0") as Pair<*, *>
        assertEquals(true, isUpdate)
        assertEquals("1.1.0", (result as UpdateCheckResult).targetVersion)
        // The update address is built from the base URL of the server this test talks to.
        assertTrue(result.appUpdUrlAddr!!.startsWith(server.baseUrl()))
    }

    @Test
    fun permissionCheckReportsDeniedRootedAndScreenshotBlocking() {
        // setAppAccess below is keyed by the user "kim.cs", the account login() signs in.
        login()
        assertEquals("permitted", checkPermission(45)) // its answer has no screenshot flag
        server.setAppAccess(3003, "kim.cs", false)
        assertEquals("denied", checkPermission(3003))
        // Build.TAGS stays "test-keys" for the rest of the test. App 3005 still answering
        // "screenshot" and "permitted" below shows that it does not react to this.
        ShadowBuild.setTags("test-keys")
        assertEquals("rooted", checkPermission(3007)) // this app checks for rooting
        assertEquals("screenshot true", checkPermission(3005))
        // The screenshot answer is also written into CoreConfig, where it stays for later calls.
        assertTrue(CoreConfig.getInstance().isBlockScreenShot)
        assertEquals("permitted", checkPermission(3005)) // blocking unchanged
    }

    @Test
    fun monitorChecksOnForegroundAfterLoginAndBroadcasts() {
        val moves = mutableListOf<String>()
        val monitor = AppEventMonitor(context, "1.0.0", object : LifeCycleDelegate {
            override fun onAppForegrounded() { moves += "fore" }
            override fun onAppBackgrounded() { moves += "back" }
        })
        // Before login, resuming still counts as a move to the foreground ("fore" in moves), but
        // no check is run.
        monitor.onActivityResumed(activity)
        // settle lets background work finish first, so the empty list is not just a sign that
        // nothing has run yet.
        settle()
        assertTrue(broadcasts.isEmpty()) // not logged in: nothing checked

        login()
        server.setAppAccess(3009, "kim.cs", false)
        // TRIM_MEMORY_UI_HIDDEN counts as going to the background, so the next resume is a new
        // foreground move, which runs the checks.
        monitor.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        monitor.onActivityResumed(activity)
        waitFor("permission broadcast") { broadcast(KolonCoreBroadcaster.KLAPI_ACTION_APP_PERMISSION_DENIED) != null }
        // The type extra is 100 for this denial; the default 0 would show that the extra is
        // missing.
        assertEquals(100, broadcasts.last().getIntExtra(KolonCoreBroadcaster.PARAM_APP_PERMISSION_TYPE, 0))

        // The denial for 3009 is still set; this time a forced 2.0.0 is offered as well, and
        // broadcasts.last() must be the update broadcast.
        server.setOfferedVersion(3009, "2.0.0", true)
        monitor.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        monitor.onActivityResumed(activity)
        waitFor("update broadcast") { broadcast(KolonCoreBroadcaster.KLAPI_ACTION_APP_VERSION_UPDATED) != null }
        val offered = broadcasts.last().getSerializableExtra(KolonCoreBroadcaster.PARAM_APP_VERSION_OBJ) as UpdateCheckResult
        assertEquals("2.0.0", offered.targetVersion)
        // There are five moves, one per resume and per trim, in call order; the broadcasts add
        // none.
        assertEquals(listOf("fore", "back", "fore", "back", "fore"), moves)
    }

    @Test
    fun opinionIsStoredAndReturned() {
        // The same lambda is passed as both the success and the failure callback, so await gets
        // either an AppOpinionResult or the error.
        val anonymous = await<Any> { LegacyApiWrapper().sendAppOpinionWithoutToken("좋아요", success = it, failed = it) }
        assertEquals("anonymous", (anonymous as AppOpinionResult).creatrId)

        login()
        val posted = await<Any> { done ->
            api.postUserOpinion("빨라졌어요", object : KlApiListener.KlUserOpinionResultListener {
                override fun onPosted(result: AppOpinionResult) = done(result)
                override fun onPostError(error: KLApiException) = done(error)
            })
        } as AppOpinionResult
        assertEquals("빨라졌어요", posted.revicwDscr)
        assertEquals("kim.cs", posted.creatrId)
        // The server keeps both opinions in the order they were posted, the one sent without a
        // token first.
        assertEquals(listOf("좋아요", "빨라졌어요"), server.stored(ApiServer.OPINIONS).map { it.get("revicwDscr").asString })
    }

    @Test
    fun preLoginRunsItsChainAndReportsEachFailure() {
        // A null scheme installs the package and its SSO provider but no deep-link filter.
        CompanyApps.install(context, "com.zalmera.mail2adev", null)
        assertEquals(listOf("image", "login page"), preLogin()) // no SSO login yet

        // With SSO login info saved, the next pre-login signs in by itself instead of sending the
        // login page.
        KolonSSO.getInstance().putLoginInfo(SSOLoginInfo("kim.cs", "kim1234!", isSaveId = true, isAutoLogin = true))
        assertEquals(listOf("image", "kim.cs"), preLogin())
        assertTrue(KolonCore.isLoginDone())

        // Each named step fails once with 500, and the last event reported must be a
        // KLApiServerInternalException. The step name is the assertion message, so a failure names
        // the step.
        for (step in listOf("splash", "noticeAll", "updateCheck", "basiclogin/tokenResponse", "participant")) {
            server.failNext(step, 500)
            assertTrue(step, preLogin().last() is KLApiServerInternalException)
        }

        // Offline, the error is all that is reported and the server is not asked
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The count is taken before the call and compared after settle, so late requests would
        // also be counted.
        val asked = server.requests().size
        val offline = preLogin()
        settle()
        assertEquals("Network Error", (offline.single() as KLApiException).message)
        assertEquals(asked, server.requests().size)
    }
}
