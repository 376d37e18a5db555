/*
 * Exercises the library's common dialogs, the error dialogs of ErrorRenderer and KolonCore, the
 * top toast helpers and KolonCoreBroadcaster on a Robolectric AppCompatActivity, without a server.
 * Dialogs are found through shown(), which keeps only the activity's DialogFragments whose dialog
 * is currently showing. Buttons are pressed through click(), which idles the main looper so that
 * dismissals and callbacks run before the next assertion. Errors are built directly as exceptions.
 * The receiver test sets KolonCore.gContext for its own run and resets it to null at the end.
 */
package com.zalmera.kolonbase.ui.error

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.KolonCoreBroadcaster
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.error.ApiError
import com.zalmera.kolonbase.api.response.KLApiNetworkNotConnectedException
import com.zalmera.kolonbase.api.response.KLApiProcessInternalException
import com.zalmera.kolonbase.api.response.KLApiServerInternalException
import com.zalmera.kolonbase.ui.common.extension.toastTop
import com.zalmera.kolonbase.ui.common.extension.toastTopDelay
import com.zalmera.kolonbase.ui.dialog.CommonDialogData
import com.zalmera.kolonbase.ui.dialog.CommonNoTitleDialogFragment
import com.zalmera.kolonbase.ui.dialog.CommonOkCancelDialogFragment
import com.zalmera.kolonbase.ui.dialog.CommonTitleDialogData
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ErrorUiTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Dismissed dialogs whose fragment is still attached are left out. A null dialog counts as not
     * showing.
     */
    private fun shown(): List<DialogFragment> =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    /**
     * requireView throws if the dialog has no view yet.
     */
    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<TextView>(id).performClick()
        // Idling after the click lets the dismissal and the callback run before the caller checks
        // them.
        idle()
    }

    @Test
    fun dialogsShowTheirTextsAndTheirButtonsRunTheCallbacks() {
        // Each callback appends its name, so the list records which callbacks ran and in what
        // order.
        val calls = mutableListOf<String>()
        // Three callbacks record ok, close and cancel. Using the close button must fire only the
        // close one.
        CommonNoTitleDialogFragment.getInstance(
            CommonTitleDialogData("", "설명", "확인", "닫기", { calls += "ok" }, { calls += "close" }, { calls += "cancel" }, false)
        ).show(activity.supportFragmentManager, "no-title")
        idle()
        var dialog = shown().single()
        assertEquals("설명", dialog.text(R.id.tv_desc))
        assertEquals("확인", dialog.text(R.id.tv_ok))
        dialog.click(R.id.tv_close)
        assertEquals(listOf("close"), calls)
        // Close also dismissed the dialog.
        assertTrue(shown().isEmpty())

        CommonOkCancelDialogFragment.getInstance(
            CommonDialogData(descText = "업데이트", okText = "확인", closeText = "취소", onClickOk = { calls += "ok" }, onClickClose = { calls += "close" })
        ).show(activity.supportFragmentManager, "ok-cancel")
        idle()
        dialog = shown().single()
        assertEquals("업데이트", dialog.text(R.id.tv_desc))
        dialog.click(R.id.tv_ok)
        // OK appends only ok, so the earlier dialog's callbacks did not fire again.
        assertEquals(listOf("close", "ok"), calls)
    }

    @Test
    fun errorRendererShowsOneNetworkAndOneProcessDialogAtATime() {
        var oks = 0
        // Two network requests and one process request are made before the looper runs.
        ErrorRenderer.showNetworkErrorDialogByActivity(activity, { oks++ })
        ErrorRenderer.showNetworkErrorDialogByActivity(activity, { oks++ })
        ErrorRenderer.showProcessErrorDialogByActivity(activity, { oks++ })
        idle()
        val dialogs = shown()
        // Only two dialogs appear, one of each kind, so the second network request was dropped
        // while the first was pending.
        assertEquals(2, dialogs.size)
        // The network dialog is picked out by its tv_error text.
        val network = dialogs.single { it.text(R.id.tv_error) == activity.getString(R.string.dialog_network_error) }
        network.click(R.id.tv_ok)
        // A single onOk ran, so the dropped request's callback has not been called.
        assertEquals(1, oks)
        // the flag is cleared by OK, so the next network error shows again
        ErrorRenderer.showNetworkErrorDialogByActivity(activity)
        idle()
        // Two again: the new network dialog next to the process dialog that is still open.
        assertEquals(2, shown().size)
        // Both are closed with OK, which clears their flags.
        shown().forEach { it.click(R.id.tv_ok) }
    }

    @Test
    fun koloncoreChoosesTheDialogByExceptionTypeAndCallsDoneOnce() {
        var done = 0
        // A process exception given to showNetworkError shows nothing. The call returns false and
        // runs done at once.
        assertFalse(KolonCore.showNetworkError(activity, KLApiProcessInternalException("x", "500")) { done++ })
        assertEquals(1, done)
        // A null exception does the same for showProcessError.
        assertFalse(KolonCore.showProcessError(activity, null) { done++ })
        assertEquals(2, done)
        assertTrue(shown().isEmpty())

        // A server exception does show a dialog, and done waits until OK is pressed.
        assertTrue(KolonCore.showNetworkError(activity, KLApiServerInternalException("url", "boom")) { done++ })
        idle()
        assertEquals(2, done)
        shown().single().click(R.id.tv_ok)
        assertEquals(3, done)

        assertTrue(KolonCore.showProcessError(activity, KLApiProcessInternalException("실패", "500")) { done++ })
        idle()
        // The process dialog shows the fixed dialog_process_error text, not the exception's
        // message.
        assertEquals(activity.getString(R.string.dialog_process_error), shown().single().text(R.id.tv_error))
        shown().single().click(R.id.tv_ok)
        assertEquals(4, done)
    }

    @Test
    fun anErrorDialogClosedWithBackDoesNotBlockTheNextOne() {
        var done = 0
        // Each entry shows one kind of error dialog and returns whether it was shown.
        val shows = listOf<() -> Boolean>(
            { KolonCore.showNetworkError(activity, KLApiServerInternalException("url", "boom")) { done++ } },
            { KolonCore.showProcessError(activity, KLApiProcessInternalException("실패", "500")) { done++ } })
        for ((index, show) in shows.withIndex()) {
            assertTrue(show())
            idle()
            // Back dismisses the dialog without pressing OK.
            shown().single().requireDialog().onBackPressed()
            idle()
            assertTrue(shown().isEmpty())
            // The second show must succeed, so dismissing with back does not leave the dialog
            // counted as open.
            assertTrue(show())
            idle()
            shown().single().click(R.id.tv_ok)
            // done rises only on OK, since back did not call it.
            assertEquals(index + 1, done)
        }
    }

    @Test
    fun theTopToastShowsItsMessage() {
        // toastTop shows the toast at once, with its text in the custom view's tv_msg.
        activity.toastTop(activity.supportFragmentManager, "저장되었습니다")
        val toast = ShadowToast.getLatestToast()
        assertEquals("저장되었습니다", toast.view!!.findViewById<TextView>(R.id.tv_msg).text.toString())

        // A delayed toast whose fragment is gone before it runs shows nothing
        val fragment = Fragment()
        // toastTopDelay only posts its toast. The fragment is removed before the 200 ms idle lets
        // the post run, so the latest toast is still the first one.
        activity.supportFragmentManager.beginTransaction().add(fragment, "toaster").commitNow()
        fragment.toastTopDelay("늦은 알림")
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(toast, ShadowToast.getLatestToast())
    }

    @Test
    fun aRegisteredReceiverGetsApiErrorsAndASecondRegistrationReplacesTheFirst() {
        val context = RuntimeEnvironment.getApplication()
        // Set for this test only and reset to null at its end.
        KolonCore.gContext = context
        val got = mutableListOf<String>()
        // Each receiver records its name and the error code extra, or 0 when the extra is missing.
        fun receiver(name: String) = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                got += "$name:${intent.getIntExtra(KolonCoreBroadcaster.PARAM_KLAPI_ERROR_CODE, 0)}"
            }
        }
        val actions = arrayListOf(KolonCoreBroadcaster.KLAPI_ACTION_NETWORK_ERROR_OCCURRED)
        val broadcaster = KolonCoreBroadcaster()
        broadcaster.registerBroadcastReceiver(activity, actions, receiver("first"))
        // A second registration for the same context and actions.
        broadcaster.registerBroadcastReceiver(activity, actions, receiver("second"))
        KolonCoreBroadcaster.sendNetworkErrorOccurred(KLApiNetworkNotConnectedException())
        idle()
        // Only the second receiver recorded the error, so it replaced the first.
        assertEquals(listOf("second:${ApiError.eERR_NETWORK_NOT_CONNECTED.ecode}"), got)

        broadcaster.unregisterBroadcastReceiver(activity)
        KolonCoreBroadcaster.sendNetworkErrorOccurred(KLApiNetworkNotConnectedException())
        idle()
        // After unregistering, the send reaches no receiver and got keeps its one entry.
        assertEquals(1, got.size)

        // The same receiver registered again (as on each resume) stays registered until unregistered
        val again = receiver("again")
        broadcaster.registerBroadcastReceiver(activity, actions, again)
        broadcaster.registerBroadcastReceiver(activity, actions, again)
        KolonCoreBroadcaster.sendNetworkErrorOccurred(KLApiNetworkNotConnectedException())
        idle()
        // got.drop(1) is checked as a set holding only the entry of "again". This proves the
        // receiver is still registered, whatever the number of deliveries.
        assertEquals("again:${ApiError.eERR_NETWORK_NOT_CONNECTED.ecode}", got.drop(1).toSet().single())
        broadcaster.unregisterBroadcastReceiver(activity)

        // A context registered without a receiver registers again and unregisters without an error
        broadcaster.registerBroadcastReceiver(activity, actions, null)
        broadcaster.registerBroadcastReceiver(activity, actions, null)
        broadcaster.unregisterBroadcastReceiver(activity)
        // Reset so that later tests start without a context.
        KolonCore.gContext = null
    }
}
