/*
 * Tests KolonSSO, which shares login state among installed company apps through each app's SSO
 * content provider; the tests read and write that state per package and column with
 * SSOProviderClient. Each test installs dev packages with CompanyApps, clears the static instance
 * with resetKolonSSO and creates a new KolonSSO. It then checks the columns written to every
 * installed app and what getLoginInfo reads back. A read takes each column from the first app in
 * KolonSSO's own order that has a non-empty value, so the order of installs in a test does not
 * decide the winner. The tests also cover a provider that throws, the release package set, the
 * one-shot app link and the AUTOLOGIN flag behind needLogin.
 */
package com.zalmera.kolonbase.sso

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zalmera.ssolib.contentprovider.SSOProviderClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver
import stubs.companyapps.CompanyApps
import stubs.companyapps.SSOProviderStandIn

/** KolonSSO keeps its instance in a static; each test starts a new one on its own device. */
internal fun resetKolonSSO() {
    // set(null, null) works because INSTANCE is a static field; clearing it makes the next
    // createInstance build a new KolonSSO rather than reuse the last test's.
    KolonSSO::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

@RunWith(RobolectricTestRunner::class)
class KolonSSOTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The scheme is null because only the package and its provider matter for these tests.
     */
    private fun install(packageName: String) = CompanyApps.install(context, packageName, null)

    private fun value(packageName: String, column: String) = SSOProviderClient.get(context, column, packageName)

    /**
     * Writes straight into one app's provider, bypassing KolonSSO, to set up the state it must
     * then read.
     */
    private fun seed(packageName: String, vararg values: Pair<String, String>) =
        values.forEach { (column, value) -> SSOProviderClient.put(context, column, value, packageName) }

    @Before
    fun setUp() = resetKolonSSO()

    @Test
    fun loginIsWrittenToEveryInstalledAppAndReadBack() {
        install(MAIL); install(TALK)
        val sso = KolonSSO.createInstance(context, true)

        // The password contains &eq;, which getLoginInfo turns back into =, as the password
        // assertion below shows.
        assertTrue(sso.putLoginInfo(SSOLoginInfo("kim", "pw&eq;1", isSaveId = true, isAutoLogin = true)))

        listOf(MAIL, TALK).forEach {
            assertEquals("kim", value(it, "ID"))
            assertEquals("Y", value(it, "AUTOLOGIN"))
        }
        val info = sso.getLoginInfo()!!
        assertEquals("kim", info.userId)
        assertEquals("pw=1", info.password)
        assertFalse(sso.needLogin())
    }

    @Test
    fun valuesComeFromTheFirstInstalledAppThatHasThem() {
        install(TALK); install(MAIL)
        // Both apps hold values, yet mail wins even though talk was installed first.
        seed(TALK, "SAVEID" to "Y", "ID" to "talkUser")
        seed(MAIL, "SAVEID" to "Y", "ID" to "mailUser")
        val sso = KolonSSO.createInstance(context, true)
        assertEquals("mailUser", sso.getLoginInfo()!!.userId)

        // Kolon Apps comes first, but an empty value there still lets mail answer
        install(APPS)
        // With an APPS provider that has no ID, the ID still comes from mail; once APPS has one,
        // it takes precedence.
        assertEquals("mailUser", sso.getLoginInfo()!!.userId)
        seed(APPS, "ID" to "appsUser")
        assertEquals("appsUser", sso.getLoginInfo()!!.userId)
    }

    @Test
    fun aFailingProviderIsSkippedOnReadAndWrite() {
        install(APPS); install(MAIL)
        seed(MAIL, "SAVEID" to "Y", "ID" to "mailUser")
        // Replaces the APPS authority's provider with one whose query and update both throw.
        ShadowContentResolver.registerProviderInternal(
            SSOProviderClient.contentUri(APPS).authority, object : SSOProviderStandIn() {
                override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
                    throw IllegalStateException("provider failed")
                override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
                    throw IllegalStateException("provider failed")
            })
        val sso = KolonSSO.createInstance(context, true)

        // The read skips the failing APPS provider and falls through to mail.
        assertEquals("mailUser", sso.getLoginInfo()!!.userId)
        sso.enableAppLink("lee", "pw")
        // The write still reaches mail after APPS failed.
        assertEquals("lee^pw", value(MAIL, "PARAM"))
    }

    @Test
    fun productionBuildUsesTheReleasePackagesAndIkenFallsBackToItsGlobalApp() {
        // Only the release iken package and the dev mail package are installed.
        install("com.zalmera.ikenapp2g"); install(MAIL)

        // With false, the release set applies, and the link goes to the iken release package.
        KolonSSO.createInstance(context, false).enableAppLink("kim", "pw")

        assertEquals("kim^pw", value("com.zalmera.ikenapp2g", "PARAM"))
        // The dev mail package is outside the release set, so nothing is written to it and PARAM
        // stays empty.
        assertEquals("", value(MAIL, "PARAM"))
    }

    @Test
    fun appLinkIsConsumedOnce() {
        install(APPS); install(MAIL)
        val sso = KolonSSO.createInstance(context, true)
        sso.putLoginInfo(SSOLoginInfo("kim", "pw", isSaveId = true, isAutoLogin = false))

        // The password contains ^, the separator used in PARAM, and still comes back whole.
        sso.enableAppLink("lee", "se^cret")
        // The first read after enableAppLink returns the link's login, with isAppLink true.
        sso.getLoginInfo()!!.run {
            assertTrue(isAppLink)
            assertEquals("lee", userId)
            assertEquals("se^cret", password)
        }
        // That same read has reset APPLINK to N and emptied PARAM in every installed app.
        listOf(APPS, MAIL).forEach {
            assertEquals("N", value(it, "APPLINK"))
            assertEquals("", value(it, "PARAM"))
        }

        // The next read falls back to the saved login; with AUTOLOGIN off, it comes back without a
        // password.
        sso.getLoginInfo()!!.run {
            assertFalse(isAppLink)
            assertEquals("kim", userId)
            assertNull(password)
        }
    }

    @Test
    fun needLoginFollowsAutoLogin() {
        install(APPS)
        val sso = KolonSSO.createInstance(context, true)
        // With nothing stored, needLogin is true.
        assertTrue(sso.needLogin())

        sso.putLoginInfo(SSOLoginInfo("kim", "pw", isSaveId = true, isAutoLogin = false))
        assertTrue(sso.needLogin())
        sso.putLoginInfo(SSOLoginInfo("kim", "pw", isSaveId = true, isAutoLogin = true))
        assertFalse(sso.needLogin())

        // logout returns true and sets AUTOLOGIN to N but keeps the ID, so the user id is still
        // read back.
        assertTrue(sso.logout())
        assertTrue(sso.needLogin())
        assertEquals("N", value(APPS, "AUTOLOGIN"))
        assertEquals("kim", sso.getLoginInfo()!!.userId)
    }

    companion object {
        const val APPS = "com.zalmera.kolonappsdev"
        const val MAIL = "com.zalmera.mail2adev"
        const val TALK = "com.zalmera.ikentalkdev"
    }
}
