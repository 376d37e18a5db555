/*
 * Runs the notice dialogs of KolonApiWrapper against a local ApiServer, covering: the notices
 * before login, those of PostLoginFlow after login, the not-today choice saved on the server, the
 * page-script bridge, and closing with no order or after recreation. setUp starts the server,
 * points KolonCore at it as the calendar app with a stored login, and builds a FragmentActivity.
 * tearDown destroys KolonCore and stops the server. The notice on screen is identified from what
 * the dialog's web views loaded, matched against NOTICES. showAll closes notices one at a time
 * until the dialog is gone. done counts completed flows.
 */
package com.zalmera.kolonbase.ui.notice

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.response.KLApiException
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.NoticeResult
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.wrapper.v1.KlApiListener
import com.zalmera.kolonbase.wrapper.v1.KolonApiWrapper
import com.zalmera.kolonbase.wrapper.v1.PostLoginFlow
import com.zalmera.kolonbase.wrapper.v1.doNormalNoticeCoroutine
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.companyapps.CompanyApps
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class NoticeWebViewDialogFragmentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val wrapper = KolonApiWrapper()
    private lateinit var server: ApiServer
    private lateinit var activity: FragmentActivity
    private var done = 0

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        KolonCore.gApiServerUrl = server.apiUrl()
        KolonCore.gAppId = CALENDAR
        // The login is stored directly instead of through the login API, with USER as the account.
        KolonCore.setUserLoginInfo(LoginTokenResponse("a", "bearer", "r", 3600, "s", UserData(userAccount = USER), "j"), "pw")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        KolonCore.destroyKolonCore()
        server.stop()
    }

    /**
     * The flow must end without an error, and done rises once when it completes.
     */
    private fun beforeLogin() = runBlocking {
        wrapper.doNormalNoticeCoroutine(USER, activity, activity.supportFragmentManager) { error ->
            assertNull(error)
            done++
        }
        idle()
    }

    /**
     * Completion arrives through onPostLoginDone, and any error fails the test.
     */
    private fun afterLogin() = runBlocking {
        PostLoginFlow(wrapper, USER, activity, activity.supportFragmentManager, object : KlApiListener.KlPostLoginListener {
            override fun onPostLoginDone() {
                done++
            }

            override fun onPostLoginError(error: KLApiException) = fail("$error")
        }).run()
        idle()
    }

    /**
     * Unlike a plain idle, this moves the main looper's clock 200 ms forward, so short delayed
     * posts run as well.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)

    /** Runs the main looper, giving the network threads real time, until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Ten seconds of wall-clock time. Between checks the looper advances and the thread sleeps
        // 20 ms, so server replies on other threads can arrive.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Null means the dialog has been dismissed, which is what ends showAll.
     */
    private fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<NoticeWebViewDialogFragment>().firstOrNull()

    private fun view(id: Int): View = dialog()!!.requireView().findViewById(id)

    private fun visible(id: Int) = view(id).visibility == View.VISIBLE

    /** The notice on screen, by what its web view loaded (the URL, or the HTML). */
    private fun onScreen(): Int {
        val popup = visible(R.id.vg_popup)
        // The popup layout has its own web view, and the full-screen layouts share the other one.
        val web = shadowOf(view(if (popup) R.id.webview_popup else R.id.webview) as WebView)
        // Only the full-screen layout with the URL bar loads a URL. The others load HTML data, so
        // the loaded URL or the HTML is searched.
        val shown = if (!popup && visible(R.id.vg_full_bar_url)) web.lastLoadedUrl else web.lastLoadDataWithBaseURL.data
        // single() fails unless exactly one notice's text is found in what was loaded.
        return NOTICES.entries.single { it.value in shown }.key
    }

    private fun press(id: Int) {
        view(id).performClick()
        idle()
    }

    /**
     * Presses the action button of the visible layout: the popup first, then the URL bar,
     * otherwise the plain full-screen one.
     */
    private fun close() = press(
        when {
            visible(R.id.vg_popup) -> R.id.tv_action_popup
            visible(R.id.vg_full_bar_url) -> R.id.tv_action_url
            else -> R.id.tv_action
        }
    )

    /**
     * Returns the ids in the order they appeared.
     */
    private fun showAll(): List<Int> {
        val seen = mutableListOf<Int>()
        while (dialog() != null) {
            seen += onScreen()
            close()
        }
        return seen
    }

    @Test
    fun noticesBeforeAndAfterLoginComeInTheServersOrderWithoutTheInstalledAppsNotice() {
        // With MAIL_PACKAGE installed, the notice that asks for that app is left out.
        CompanyApps.install(app, MAIL_PACKAGE, "mail2")

        beforeLogin()
        // Before login only 105 shows, and the flow completes once.
        assertEquals(listOf(105), showAll())
        assertEquals(1, done)

        afterLogin()
        // collected as survey, full screen, popup, URL; shown as the server orders them; 106 asks
        // for the mail app, which is installed
        assertEquals(listOf(102, 101, 103, 104), showAll())
        // The second completed flow.
        assertEquals(2, done)
    }

    @Test
    fun dontShowTodayIsSavedOnTheServerAndTheNextNoticeFollows() {
        afterLogin()
        // The first notice is closed to reach 101.
        close()
        assertEquals(101, onScreen())
        // The box is ticked first, then the action button closes the notice and saves the choice.
        press(R.id.tv_not_again_popup)
        press(R.id.tv_action_popup)
        waitFor("the next notice") { onScreen() == 103 }
        // The server stored one hide, for 101 and USER.
        assertEquals(listOf(101 to USER), hidden())

        // a save that fails does not hold the user on the notice either
        server.failNext("saveNoticeTodayHide", 500)
        // Same steps on the URL layout, whose save fails this time.
        press(R.id.tv_not_again_url)
        press(R.id.tv_action_url)
        waitFor("the next notice") { onScreen() == 104 }
        // Still one stored hide. The failed save added nothing, yet the next notice followed.
        assertEquals(listOf(101 to USER), hidden())

        // the mail app is not installed here, so its notice comes last: a popup whose box is
        // unticked, on the screen too, although 101's was ticked
        close()
        // After 104 is closed, the notice for the missing mail app comes next.
        assertEquals(106, onScreen())
        val box = view(R.id.tv_not_again_popup) as TextView
        assertFalse(box.isSelected)
        // The unticked box has a transparent drawable, so 101's tick was not carried over.
        assertEquals(Color.TRANSPARENT, (box.compoundDrawablesRelative[0] as GradientDrawable).color!!.defaultColor)
        assertEquals(listOf(106), showAll())
        // Only the after-login flow ran here, so done is 1.
        assertEquals(1, done)
    }

    /**
     * The server's stored hides as pairs of noticeId and userId.
     */
    private fun hidden() = server.stored(ApiServer.TODAY_HIDES).map { it["noticeId"].asInt to it["userId"].asString }

    @Test
    fun pageScriptOpensLinksAndCancelClosesTheDialogOnce() {
        beforeLogin()
        // The popup web view's JavaScript interface registered as web_action, called directly the
        // way a page script would call it.
        val bridge = shadowOf(view(R.id.webview_popup) as WebView).getJavascriptInterface("web_action") as NoticeJSInterface

        bridge.postMessage("""{"methodName":"open","methodParam":"https://notice.example/more"}""")
        // An open message starts an activity whose data is the given URL.
        assertEquals("https://notice.example/more", shadowOf(app).nextStartedActivity.dataString)

        // both keys are required: this message is dropped
        bridge.postMessage("""{"methodName":"cancel"}""")
        idle()
        // The dialog is still there, so the message without methodParam changed nothing.
        assertNotNull(dialog())

        bridge.postMessage("""{"methodName":"cancel","methodParam":""}""")
        idle()
        // With both keys present, cancel closes the dialog and completes the flow once.
        assertNull(dialog())
        assertEquals(1, done)
    }

    @Test
    fun withNoNoticeInTheOrderOrAfterARecreationTheButtonClosesTheDialog() {
        // the server's answer without its order: the dialog has no notice to show
        var notices: NoticeResult? = null
        // The notices are fetched from the server directly, then the dialog is shown with
        // noticeOrder removed.
        runBlocking { wrapper.apiCheckNormalNotice(USER, { notices = it }, { fail("$it") }) }
        NoticeWebViewDialogFragment.show(activity, activity.supportFragmentManager,
            NoticeDialogArgs(NoticeWebViewDialogFragment.TYPE_BEFORE_LOGIN, notices!!.copy(noticeOrder = null)) { done++ })
        idle()
        close()
        // One press dismisses the dialog and calls the completion once.
        assertNull(dialog())
        assertEquals(1, done)

        // the system re-creates a shown dialog after a configuration change
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A new activity, so the dialog in this part of the test is shown there.
        activity = controller.get()
        beforeLogin()
        // recreate() replaces the activity, and the dialog fragment returns in the new activity's
        // fragment manager, so the field is updated before close() looks there.
        activity = controller.recreate().get()
        idle()
        close()
        // The re-created dialog also closes with a single press.
        assertNull(dialog())
    }

    companion object {
        /**
         * Set as KolonCore.gAppId. The notices in NOTICES belong to this app.
         */
        private const val CALENDAR = 3003
        private const val USER = "kim.cs"
        private const val MAIL_PACKAGE = "com.zalmera.mail2a"

        /** The calendar app's notices in server-data.json, by a part of what each shows. */
        private val NOTICES = mapOf(
            101 to "일정 공유",
            102 to "개인정보 처리방침 변경",
            103 to "https://notice.example/calendar/guide",
            104 to "https://survey.example/calendar/2024",
            105 to "정기 점검",
            106 to "메일 앱을 설치하세요",
        )
    }
}
