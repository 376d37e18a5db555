/*
 * Checks under Robolectric that KolonCore.getSSOInfo reports the last login user stored in
 * CoreConfig while the SSO login info has save-id set, and the login info's own user id once
 * save-id is cleared.
 */
package com.zalmera.kolonbase

import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.sso.KolonSSO
import com.zalmera.kolonbase.sso.SSOLoginInfo
import com.zalmera.kolonbase.sso.resetKolonSSO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.companyapps.CompanyApps

@RunWith(RobolectricTestRunner::class)
class KolonCoreSSOInfoTest {

    @After
    fun tearDown() {
        // Clears the config singleton so the next test creates its own.
        CoreConfig.instance = null
    }

    @Test
    fun ssoInfoTakesTheLastLoginUserWhenSaveIdIsSet() {
        val context = RuntimeEnvironment.getApplication()
        resetKolonSSO()
        CoreConfig.instance = null
        CoreConfig.createInstance(context).setLastLoginUser("last")
        CompanyApps.install(context, "com.zalmera.kolonappsdev", null)
        val sso = KolonSSO.createInstance(context, true)

        // With save-id set, the expected user id is "last" from CoreConfig rather than "kim",
        // while the password still comes from the login info.
        sso.putLoginInfo(SSOLoginInfo("kim", "pw", isSaveId = true, isAutoLogin = true))
        KolonCore.getSSOInfo()!!.run {
            assertEquals("last", userId)
            assertEquals("pw", password)
        }

        sso.putLoginInfo(SSOLoginInfo("kim", "pw", isSaveId = false, isAutoLogin = true))
        assertEquals("kim", KolonCore.getSSOInfo()!!.userId)
    }
}
