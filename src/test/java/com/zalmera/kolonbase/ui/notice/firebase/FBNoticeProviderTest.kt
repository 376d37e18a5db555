/*
 * Checks, under Robolectric, how the notice error flag kept on a local ApiServer travels through
 * the core's notice listener. It arrives both as FBNoticeInfo broadcasts with the wrapper's
 * hasSystemErrorOccurred, and as the error page dialog that FirebaseNoticeReceiver shows in place
 * of the next step of the pre-login chain. Each test gets a new server and activity in setUp and
 * starts the core with initCore only after its receiver exists. tearDown unregisters the
 * broadcaster, destroys the core and stops the server. Changes made on the server reach the test
 * from another thread, so every check waits in waitFor.
 */
package com.zalmera.kolonbase.ui.notice.firebase

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.KolonCoreBroadcaster
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.ui.notice.NoticeWebViewDialogFragment
import com.zalmera.kolonbase.wrapper.v1.FirebaseNoticeReceiver
import com.zalmera.kolonbase.wrapper.v1.KolonApiWrapper
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class FBNoticeProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test, so wrapper and broadcaster are new each time
     * as well.
     */
    private val wrapper = KolonApiWrapper()
    private val broadcaster = KolonCoreBroadcaster()
    private lateinit var server: ApiServer
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Starts the core, and with it the notice listener, for this dev app. */
    private fun initCore() = KolonCore.initKolonCore(
        app, APP_ID, server.apiUrl(), fbHostingUrl = server.baseUrl(), fbRealtimeDBUrl = server.baseUrl(),
        isDevApp = true, isMultiLangApp = false, isEnableIfEncrypt = false, isEnableLog = false,
        isEnableFcm = false, darkTheme = false
    )

    @After
    fun tearDown() {
        broadcaster.unregisterBroadcastReceiver(app)
        KolonCore.destroyKolonCore()
        server.stop()
    }

    /** Runs the main looper, giving the listener's thread real time, until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The ten-second limit is measured on the wall clock, because the listener's thread runs
        // in real time and not in Robolectric's fake time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            // Each round runs 100 ms of fake time on the main looper so posted work runs, then
            // sleeps 20 ms of real time so the other thread can progress. The condition is checked
            // first, so if it already holds, nothing is idled.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun errorFlagOnTheServerReachesTheBroadcastAndHasSystemErrorOccurred() {
        val received = mutableListOf<FBNoticeInfo>()
        broadcaster.registerBroadcastReceiver(app, arrayListOf(KolonCoreBroadcaster.KLAPI_ACTION_FB_NOTICE_RECEIVED),
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The cast throws ClassCastException, failing the test, if the extra holds
                    // anything other than an FBNoticeInfo.
                    received += intent.getSerializableExtra(KolonCoreBroadcaster.PARAM_FB_NOTICE_OBJ) as FBNoticeInfo
                }
            })
        initCore()
        waitFor("the first value") { received.isNotEmpty() }
        // single() also fails if the listener sent more than one value before any change on the
        // server.
        assertEquals(FBNoticeInfo("캘린더", false), received.single())
        assertFalse(wrapper.hasSystemErrorOccurred())

        server.setNoticeError("dev", APP_ID, true)
        // last() cannot throw here, because the first wait left one value in the list.
        waitFor("the error") { received.last().error }
        assertTrue(wrapper.hasSystemErrorOccurred())

        server.setNoticeError("dev", APP_ID, false)
        waitFor("the clearing") { !received.last().error }
        assertFalse(wrapper.hasSystemErrorOccurred())
        // Exactly three values are expected, one per change, so a repeated or a missed update
        // fails here.
        assertEquals(listOf(false, true, false), received.map { it.error })
    }

    @Test
    fun errorFlagShowsTheErrorPageAndStopsThePreLoginChain() {
        val next = mutableListOf<Any?>()
        // The lambda records every value the receiver passes to the next step of the chain; an
        // empty list means the chain stopped.
        val receiver = FirebaseNoticeReceiver(wrapper, { next += it }, activity, activity.supportFragmentManager)
        // Gives the first NoticeWebViewDialogFragment in the activity's fragment manager, or null
        // while none has been added.
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<NoticeWebViewDialogFragment>().firstOrNull()
        initCore()

        server.setNoticeError("dev", APP_ID, true)
        wrapper.getCurrentFirebaseNoticeInfo(receiver)
        waitFor("the error notice") { dialog() != null }
        val page = dialog()!!.requireView()
        // The error page address is the hosting URL given to initCore followed by this path.
        assertEquals(server.baseUrl() + "iken_app_trouble/", wrapper.getFbErrorNoticeUrl())
        assertEquals(wrapper.getFbErrorNoticeUrl(), shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // its only button ends the app; the chain never goes on
        page.findViewById<View>(R.id.tv_action).performClick()
        // Robolectric's ShadowProcess records the kill instead of ending the JVM, so the test can
        // go on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(next.isEmpty())

        server.setNoticeError("dev", APP_ID, false)
        wrapper.getCurrentFirebaseNoticeInfo(receiver)
        waitFor("the answer") { next.isNotEmpty() }
        // Once the flag is cleared, a new request passes true to the chain, once.
        assertEquals(listOf<Any?>(true), next)
    }

    companion object {
        /**
         * This id is both given to the core and used as the key of the flag set on the server, so
         * the two must match.
         */
        private const val APP_ID = 3003
    }
}
