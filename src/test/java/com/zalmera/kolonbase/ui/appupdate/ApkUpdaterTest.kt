/*
 * Tests ApkUpdater's in-app update path. It covers the update check against the local ApiServer,
 * the confirmation dialog, the download through the system DownloadManager, and the handoff of the
 * file to the package installer through a FileProvider URI. setUp starts the server, points
 * KolonCore at it and builds an activity with the library's theme. performEnqueued carries out the
 * queued download, after which ApkUpdater's progress thread notices it has ended and either starts
 * the install intent or shows the invalid_apk dialog; awaitDownloadHandled waits for either. The
 * updater's completion callback appends to results, which shows whether and how the update ended.
 */
package com.zalmera.kolonbase.ui.appupdate

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.ui.dialog.CommonNoTitleDialogFragment
import com.zalmera.kolonbase.ui.dialog.CommonOkCancelDialogFragment
import com.zalmera.kolonbase.wrapper.v1.KolonApiWrapper
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.ApiServer
import stubs.system.DownloadManagerStandIn
import stubs.system.PackageInstallerStandIn
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ApkUpdaterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer
    private lateinit var activity: AppCompatActivity
    private val results = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        KolonCore.gApiServerUrl = server.apiUrl()
        // The update check below is made for this app id.
        KolonCore.gAppId = 3003
        // The theme is set before setup creates the activity, so the updater's dialogs inflate
        // with it.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Shortcut) }.setup().get()
        // FileProvider keeps each authority's roots for the process; every test has other folders
        (ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache")).clear()
    }

    @After
    fun tearDown() {
        // KolonCore is destroyed before the server is stopped.
        KolonCore.destroyKolonCore()
        server.stop()
    }

    /**
     * idleFor moves the looper clock ahead by 200 ms, so posts delayed within that window run too,
     * unlike a plain idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)

    /** ApkUpdater's progress thread polls the download each second until it has ended. */
    private fun awaitDownloadHandled() {
        // At most 100 rounds with a 100 ms real sleep each, about 10 seconds; on timeout it
        // returns quietly and the following assertions report the failure.
        repeat(100) {
            idle()
            // peek rather than next leaves the started intent in place for the test to take.
            if (shadowOf(app).peekNextStartedActivity() != null ||
                activity.supportFragmentManager.findFragmentByTag("invalid_apk") != null) return
            Thread.sleep(100)
        }
    }

    /** The server's offer (an app-kind update), accepted in the update dialog and downloaded. */
    private fun acceptAndDownload(): UpdateCheckResult {
        var offer: UpdateCheckResult? = null
        // apiCheckAppUpdated suspends, so runBlocking waits for it; its failure callback fails the
        // test with the error.
        runBlocking { KolonApiWrapper().apiCheckAppUpdated(null, "1.0.0", { offer = it }, { fail("$it") }) }
        // The offer must be of kind app, the kind this path downloads as an APK.
        assertEquals("app", offer!!.updateKind)
        // Completion values go to results; the first test below expects an accepted, valid
        // download to leave that list empty.
        ApkUpdater.startAppUpdateAfterCheckValidation(offer!!, activity, activity.supportFragmentManager, null, AUTHORITY) {
            results += it
        }
        idle()
        (activity.supportFragmentManager.findFragmentByTag("App Update") as CommonOkCancelDialogFragment).binding.tvOk.performClick()
        // Pressing OK is what enqueues the download.
        idle()
        // Exactly one download must be queued by the acceptance; performEnqueued returns how many
        // it carried out.
        assertEquals(1, DownloadManagerStandIn.performEnqueued(activity))
        awaitDownloadHandled()
        return offer!!
    }

    @Test
    fun appKindUpdateOffersTheDownloadedFileToTheInstallerThroughTheFileProvider() {
        val offer = acceptAndDownload()

        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(AUTHORITY, install.data!!.authority)
        // Without the read grant, the installer could not open the content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The updater saves the APK as UpdateApp.apk in the app's external Downloads folder.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "UpdateApp.apk")
        assertEquals(FileProvider.getUriForFile(app, AUTHORITY, file), install.data)
        // The saved file holds the same bytes the server serves at the offered URL.
        assertArrayEquals(URL(offer.appUpdUrlAddr).readBytes(), file.readBytes())
        // A successful handoff to the installer does not call the completion callback.
        assertTrue(results.isEmpty())
    }

    @Test
    fun tooShortDownloadShowsTheInvalidApkDialog() {
        // The server then serves a shortened APK, so the downloaded file fails the updater's
        // check.
        server.setApkTruncated(true)
        acceptAndDownload()

        // No installer intent is started for the bad file.
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = activity.supportFragmentManager.findFragmentByTag("invalid_apk") as CommonNoTitleDialogFragment
        dialog.binding.tvOk.performClick()
        idle()
        // Pressing OK in the invalid-APK dialog reports false once.
        assertEquals(listOf(false), results)
    }

    @Test
    fun aDownloadCancelledFromTheNotificationEndsTheUpdate() {
        // The install variant takes an APK URL directly instead of an offer; one idle is enough
        // for its download to be queued, with no dialog tap.
        ApkUpdater.startAppInstallAfterCheckValidation(null, server.baseUrl() + "files/apk/3005/app.apk", activity, null, AUTHORITY) {
            results += it
        }
        idle()
        val downloads = activity.getSystemService(DownloadManager::class.java)
        // The only queued download is read back to get its id.
        val id = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        // Removing the download is what a cancel from the notification does; the updater then ends
        // the update.
        downloads.remove(id)
        // Waits up to 50 times 100 ms for the callback, stopping early once it has fired.
        repeat(50) { if (results.isEmpty()) Thread.sleep(100) }
        assertEquals(listOf(false), results)
    }

    @Test
    fun installAfterCheckValidationDownloadsTheApkAndUpdaterReceiverLogsTheNewVersion() {
        // An empty URL is refused at once with false.
        assertFalse(ApkUpdater.startAppInstallAfterCheckValidation(null, "", activity, null, AUTHORITY))
        val logged = mutableListOf<String>()
        // A logging tree that records each message so the receiver's line can be checked.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        })
        try {
            assertTrue(ApkUpdater.startAppInstallAfterCheckValidation(null, server.baseUrl() + "files/apk/3005/app.apk", activity, null, AUTHORITY))
            idle()
            assertEquals(1, DownloadManagerStandIn.performEnqueued(activity))
            awaitDownloadHandled()
            // Carries out the install of the started intent; it is expected to return this app's
            // package, which marks the package as replaced.
            assertEquals(app.packageName, PackageInstallerStandIn.install(app, shadowOf(app).nextStartedActivity))
            idle()
            // logged.toString() is the failure message, so a mismatch shows every line that was
            // logged.
            assertTrue(logged.toString(), logged.contains("[IKEN][My Package replaced] name: update code: 1"))
        } finally {
            // Uprooting in finally keeps the recording tree from staying planted for later tests.
            Timber.uprootAll()
        }
    }

    companion object {
        /**
         * The FileProvider authority handed to the updater and used to rebuild the expected URI.
         */
        private const val AUTHORITY = "com.zalmera.contactsdev"
    }
}
