/*
 * Runs the shortcut app's launch paths on Robolectric against one local server that all tests
 * share. These are core setup at application start, the deep link into the companion app when no
 * update applies, the web update dialog and its buttons, and the install popup when no app answers
 * the deep link. Each test builds ShortcutActivity and drives the main looper with runUntil while
 * server calls run in the background. It then reads the next started intent or the showing
 * DialogFragment. tearDown clears recorded kills, stops Koin and destroys the core, so the next
 * test's application can start them again.
 */
package so.rework.app.shortcut

import android.app.Activity
import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.ui.AppEventMonitor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import so.rework.app.shortcut.main.ShortcutActivity
import so.rework.app.shortcut.popup.ShortcutInstallPopupDialogActivity
import stubs.companyapps.CompanyApps
import stubs.server.ApiServer
import com.zalmera.kolonbase.R as LibR

@RunWith(RobolectricTestRunner::class)
class ShortcutAppTest {
    companion object {
        /** One server for the JVM: KolonDefs reads kolon.server once. */
        val server: ApiServer by lazy { ApiServer.start(0).also { System.setProperty("kolon.server", it.baseUrl()) } }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading the property here runs the lazy initialiser in @BeforeClass, ahead of any
            // test's application start.
            server
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        ShadowProcess.clearKilledProcesses()
        stopKoin()
        KolonCore.destroyKolonCore()
    }

    @Test
    fun startInitialisesKolonCoreAgainstTheSettingAndRegistersTheMonitor() {
        // The application's own start, run by Robolectric before each test, has already filled
        // these from kolon.server.
        assertEquals(server.apiUrl(), KolonCore.gApiServerUrl)
        assertEquals(server.baseUrl(), KolonCore.gFBHostingUrl)
        assertEquals(3005, KolonCore.gAppId)
        assertTrue(KolonCore.gIsDevApp)
        // Application has no public getter for its lifecycle callbacks, so its private list is
        // read by reflection.
        val callbacks: List<Any> = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")
        assertTrue(callbacks.any { it is AppEventMonitor })
    }

    @Test
    fun launchWithTheCompanionAndNoUpdateStartsItsDeepLinkAndFinishes() {
        CompanyApps.install(app, "com.zalmera.mail2adev", "mail2dev")
        // With 1.0.0 offered, the launch goes to the deep link without any dialog.
        server.setOfferedVersion(3005, "1.0.0", false)
        val activity = Robolectric.buildActivity(ShortcutActivity::class.java).setup().get()
        runUntil { activity.isFinishing }
        assertEquals("mail2dev://contacts", shadowOf(app).nextStartedActivity.dataString)
        // The log line holds the response status after "->", so this checks that the update check
        // got 200.
        assertTrue(server.requests().any { it.startsWith("POST rest updateCheck -> 200") })
    }

    @Test
    fun launchWithAWebUpdateShowsTheDialogAndOkOpensItsAddress() {
        val dialog = launchWithWebUpdate(forced = false)
        assertTrue(text(dialog, LibR.id.tv_desc).contains("1.1.0"))
        dialog.requireView().findViewById<TextView>(LibR.id.tv_ok).performClick()
        idle()
        // OK opens the address of the web update that setUpdateKind "web" makes the server offer.
        assertEquals("https://webapp.example/install/contacts", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun cancellingAForcedUpdateEndsTheProcess() {
        launchWithWebUpdate(forced = true).requireView().findViewById<TextView>(LibR.id.tv_close).performClick()
        // Advances fake time by two seconds, so tasks posted with a delay by the close button also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun withoutTheCompanionThePopupNamesWhatIsMissingAndEachButtonDoesItsPart() {
        val appName = app.getString(R.string.app_name)
        // no app behind kolonappsdev://: the message asks for the Kolon app and OK opens its page
        var popup = openPopup()
        var dialog = awaitDialog(popup)
        assertEquals(app.getString(R.string.error_found_kolon_app, appName), text(dialog, LibR.id.tv_desc))
        dialog.requireView().findViewById<TextView>(LibR.id.tv_ok).performClick()
        idle()
        // With no app behind the scheme, OK opens the page for getting the Kolon app and finishes
        // the popup.
        assertEquals("https://appdev.example", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(popup.isFinishing)

        // Once the Kolon app is installed, the message switches to the e-mail app text, and OK
        // opens the Kolon app's scheme with app id 45.
        CompanyApps.install(app, "com.zalmera.kolonappsdev", "kolonappsdev")
        popup = openPopup()
        dialog = awaitDialog(popup)
        assertEquals(app.getString(R.string.error_found_email_app, appName), text(dialog, LibR.id.tv_desc))
        dialog.requireView().findViewById<TextView>(LibR.id.tv_ok).performClick()
        idle()
        assertEquals("kolonappsdev://?appid=45", shadowOf(app).nextStartedActivity.dataString)

        popup = openPopup()
        awaitDialog(popup).requireView().findViewById<TextView>(LibR.id.tv_close).performClick()
        idle()
        assertTrue(popup.isFinishing)
        // nextStartedActivity removes each intent as it is read, so null means close started
        // nothing after the last read.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** Launches the shortcut with the companion installed and a web update 1.1.0 offered: its dialog. */
    private fun launchWithWebUpdate(forced: Boolean): DialogFragment {
        CompanyApps.install(app, "com.zalmera.mail2adev", "mail2dev")
        server.setOfferedVersion(3005, "1.1.0", forced)
        server.setUpdateKind(3005, "web")
        return awaitDialog(Robolectric.buildActivity(ShortcutActivity::class.java).setup().get())
    }

    /** Launches the shortcut with no app behind its deep link and follows it to the popup. */
    private fun openPopup(): Activity {
        val shortcut = Robolectric.buildActivity(ShortcutActivity::class.java).setup().get()
        runUntil { shortcut.isFinishing }
        // This read takes the intent out of Robolectric's queue, so later reads in the test see
        // only newer starts.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ShortcutInstallPopupDialogActivity::class.java.name, started.component?.className)
        // The popup is built from the intent itself, so it keeps whatever extras the shortcut put
        // there.
        return Robolectric.buildActivity(ShortcutInstallPopupDialogActivity::class.java, started).setup().get()
    }

    private fun awaitDialog(activity: Activity): DialogFragment {
        var found: DialogFragment? = null
        runUntil {
            // Only a dialog that is showing counts, so a fragment that is added but not yet shown
            // keeps the loop going.
            found = (activity as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            found != null
        }
        return found!!
    }

    private fun text(dialog: DialogFragment, id: Int) = dialog.requireView().findViewById<TextView>(id).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while background calls to the server go on, until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // At most 300 rounds of 50 ms fake time and 20 ms real sleep, so about six seconds of real
        // sleeping before AssertionError.
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
