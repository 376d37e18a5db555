/*
 * Exercises LinkAppLaunch against packages registered with CompanyApps: starting an installed app
 * by scheme or package, and the dialogs shown when the target is missing. setUp sets the dev flag,
 * creates a fresh KolonSSO and stores a login in KolonCore, so a launch can hand that login over
 * through the SSO provider columns APPLINK and PARAM, which value() reads back per package.
 * CompanyApps.install registers a package together with the scheme it answers. With
 * checkActivities on, starting an intent nothing handles fails as on a device, which is the case
 * that leads to the missing-app dialogs. Those are CommonOkCancelDialogFragments under the tag
 * given to the launch; tests find them after idling and press OK to see which activity starts.
 */
package com.zalmera.kolonbase.linkapp

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.api.vo.UserData
import com.zalmera.kolonbase.sso.KolonSSO
import com.zalmera.kolonbase.sso.resetKolonSSO
import com.zalmera.kolonbase.ui.dialog.CommonOkCancelDialogFragment
import com.zalmera.ssolib.contentprovider.SSOProviderClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.companyapps.CompanyApps

@RunWith(RobolectricTestRunner::class)
class LinkAppLaunchTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // KolonCore's fields outlive a single test, so the dev flag set here is cleared again in
        // tearDown.
        KolonCore.gIsDevApp = true
        resetKolonSSO()
        KolonSSO.createInstance(app, true)
        // The account and password given here are what the assertions later expect in PARAM,
        // joined by ^.
        KolonCore.setUserLoginInfo(LoginTokenResponse("a", "bearer", "r", 3600, "s", UserData(userAccount = "kim"), "j"), "pw")
        // like a device: an intent no installed app answers fails
        shadowOf(app).checkActivities(true)
        // setup() takes the activity to resumed, so its fragment manager can show dialogs.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        KolonCore.resetLoginInfo()
        KolonCore.gIsDevApp = false
    }

    private fun value(packageName: String, column: String) = SSOProviderClient.get(app, column, packageName)

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next started
     * activity, or null when none is left.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    private fun shownDialog(tag: String): CommonOkCancelDialogFragment {
        // Dialogs are shown through a fragment transaction, so idling first lets it run before the
        // lookup; if no fragment has the tag, the cast throws.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as CommonOkCancelDialogFragment
    }

    private fun CommonOkCancelDialogFragment.clickOk() {
        // tvOk is the dialog's OK view; clicking it and idling runs the dialog's handler and any
        // activity start it makes.
        binding.tvOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun installedAppIsStartedWithTheLoginHandedOver() {
        CompanyApps.install(app, TALK, "ikentalkdev")
        // In this dev setup, getTalkScheme builds the talk URI with id, companyCode and
        // type=profile as query parameters, exactly as the assertion below spells out.
        val url = LinkAppLaunch.getTalkScheme("lee", "C01")

        LinkAppLaunch.launchApp(activity, url, "톡", activity.supportFragmentManager, "talk")

        assertEquals("ikentalkdev://?id=lee&companyCode=C01&type=profile", started().dataString)
        // Before starting the target, the launch enables the app link in its provider: APPLINK is
        // Y and PARAM holds the stored account and password.
        assertEquals("Y", value(TALK, "APPLINK"))
        assertEquals("kim^pw", value(TALK, "PARAM"))

        // a bare scheme starts the app by its package
        CompanyApps.install(app, MAIL, "mail2dev")
        // A bare scheme without query data is expected to start the mail package itself, checked
        // through the started component's package name.
        LinkAppLaunch.launchApp(activity, AppSchemes.APP_SCHEME_MAIL.scheme, "메일", activity.supportFragmentManager, "mail")
        assertEquals(MAIL, started().component?.packageName)
    }

    @Test
    fun missingAppWithoutKolonAppsClearsTheLinkAndOffersTheInstallPage() {
        // SIGN is installed without a scheme, and a browser answers https, so the install page can
        // open while the mail app stays missing.
        CompanyApps.install(app, SIGN, null)
        CompanyApps.install(app, "com.example.browser", "https")

        LinkAppLaunch.launchApp(activity, AppSchemes.APP_SCHEME_MAIL.scheme, "메일", activity.supportFragmentManager, "mail")

        // With Kolon Apps absent, the link is cleared in the other installed app's provider:
        // APPLINK becomes N and PARAM becomes empty.
        assertEquals("N", value(SIGN, "APPLINK"))
        assertEquals("", value(SIGN, "PARAM"))
        val dialog = shownDialog("mail")
        assertEquals(app.getString(R.string.work_no_app, "메일"), dialog.dialogData!!.descText)
        dialog.clickOk()
        // OK in this dialog opens the dev install page through the browser installed above.
        assertEquals("https://appdev.example", started().dataString)

        // for Kolon Apps itself the dialog says it is not installed
        LinkAppLaunch.launchApp(activity, AppSchemes.APP_SCHEME_KOLON_APPS.scheme, "Kolon Apps", activity.supportFragmentManager, "apps")
        // When the missing app is Kolon Apps itself, the message is work_no_install_app instead of
        // work_no_app, formatted with the app name.
        assertEquals(app.getString(R.string.work_no_install_app, "Kolon Apps"), shownDialog("apps").dialogData!!.descText)
    }

    @Test
    fun missingAppWithKolonAppsOpensKolonAppsOnThatApp() {
        // Only Kolon Apps is installed, so the sign app is missing and Kolon Apps is offered to
        // open on it.
        CompanyApps.install(app, APPS, "kolonappsdev")

        // The appid 77 passed here is the one carried into the Kolon Apps URI when OK is pressed.
        LinkAppLaunch.launchApp(activity, LinkAppLaunch.getSignScheme("g1|2"), "결재", activity.supportFragmentManager, "sign", appid = "77")

        // The link is cleared in Kolon Apps even though it is about to be opened.
        assertEquals("N", value(APPS, "APPLINK"))
        val dialog = shownDialog("sign")
        assertEquals(app.getString(R.string.work_no_install_app, "결재"), dialog.dialogData!!.descText)
        dialog.clickOk()
        assertEquals("kolonappsdev://?appid=77", started().dataString)

        // The appid comes from the KONE scheme, so pressing OK opens Kolon Apps with appid=17, as
        // asserted below, after a work_kon_install_app message.
        LinkAppLaunch.launchKolonAppsForKon(activity, "KON", activity.supportFragmentManager, "kon", AppSchemes.APP_SCHEME_KONE.appid)
        val kon = shownDialog("kon")
        assertEquals(app.getString(R.string.work_kon_install_app, "KON"), kon.dialogData!!.descText)
        kon.clickOk()
        assertEquals("kolonappsdev://?appid=17", started().dataString)
    }

    @Test
    fun globalLaunchOffersTheApkInstallInstead() {
        CompanyApps.install(app, APPS, "kolonappsdev")

        // Here the caller supplies the message format, button texts, file size, APK URL and
        // FileProvider authority; alerMsg's %s receives the app name.
        LinkAppLaunch.launchAppGlobal(
            activity, null, activity, LinkAppLaunch.getTalkScheme("lee", "C01"), "Talk", activity.supportFragmentManager, "global",
            alerMsg = "%s 앱을 설치하시겠습니까?", okStr = "설치", cancelStr = "취소", appFileSize = "1024",
            extrInstlltnUrlAddr = "https://apps.example/talk.apk", authority = "com.zalmera.contactsdev"
        )

        // The global launch also clears the link in Kolon Apps before offering the install.
        assertEquals("N", value(APPS, "APPLINK"))
        shownDialog("global").dialogData!!.run {
            // The %s in alerMsg was replaced by the app name passed in.
            assertEquals("Talk 앱을 설치하시겠습니까?", descText)
            assertEquals("설치", okText)
            assertEquals("취소", closeText)
        }
    }

    companion object {
        const val APPS = "com.zalmera.kolonappsdev"
        const val MAIL = "com.zalmera.mail2adev"
        const val TALK = "com.zalmera.ikentalkdev"
        const val SIGN = "com.zalmera.sign2dev"
    }
}
