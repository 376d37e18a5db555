/*
 * Base class for Robolectric tests that need the library to talk to a live local HTTP server.
 * Before each test it clears the SSO and config singletons, starts ApiServer on a free port,
 * initialises KolonCore against it and registers one receiver that appends the library's
 * broadcasts to a list. After each test it destroys KolonCore, stops the server and clears the
 * config. Subclasses drive asynchronous calls through await, waitFor and settle. Each of these
 * pumps the Robolectric main looper, because callbacks and broadcast deliveries only run when that
 * looper is idled.
 */
package com.zalmera.kolonbase

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_APP_PERMISSION_DENIED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_APP_VERSION_UPDATED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_NETWORK_ERROR_OCCURRED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_PROCESS_ERROR_OCCURRED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_REQUEST_ERROR_OCCURRED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_SERVER_ERROR_OCCURRED
import com.zalmera.kolonbase.api.vo.LoginTokenResponse
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.sso.resetKolonSSO
import com.zalmera.kolonbase.wrapper.legacy.LegacyApiWrapper
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/**
 * Starts the API server replacement on a free port, points KolonCore at it (app [appId]) and
 * records the library's broadcasts. The calls' handlers run on the main thread: waitFor idles it.
 */
abstract class ServerTest(private val appId: Int = 3009) {
    /**
     * The application Robolectric creates for the test; it is passed to KolonCore and used to
     * register the receiver.
     */
    protected val context: Application = RuntimeEnvironment.getApplication()
    protected lateinit var server: ApiServer
    /**
     * Filled by the receiver registered in startServer, in delivery order. JUnit creates a new
     * instance for each test method, so each test starts with an empty list.
     */
    protected val broadcasts = mutableListOf<Intent>()

    @Before
    fun startServer() {
        // Resetting the SSO singleton and the config before init keeps state from an earlier test
        // in the same process out of this test's KolonCore.
        resetKolonSSO()
        CoreConfig.instance = null
        // Port 0 lets the OS choose a free port; the URLs passed on below are read back from the
        // server, so they carry that port.
        server = ApiServer.start(0)
        // The server's base URL is given twice after the API URL, and the six flags are
        // positional, so their order must match initKolonCore's parameters.
        KolonCore.initKolonCore(context, appId, server.apiUrl(), server.baseUrl(), server.baseUrl(),
            true, false, false, false, true, false)
        // Only these six actions are recorded: network, request, server and process errors,
        // app-version updates and permission denial.
        KolonCoreBroadcaster().registerBroadcastReceiver(context, arrayListOf(KLAPI_ACTION_NETWORK_ERROR_OCCURRED,
            KLAPI_ACTION_REQUEST_ERROR_OCCURRED, KLAPI_ACTION_SERVER_ERROR_OCCURRED, KLAPI_ACTION_PROCESS_ERROR_OCCURRED,
            KLAPI_ACTION_APP_VERSION_UPDATED, KLAPI_ACTION_APP_PERMISSION_DENIED),
            object : BroadcastReceiver() {
                // Robolectric delivers the broadcast on the main looper, so an Intent only lands
                // here once that looper is idled; this is why broadcast() idles first.
                override fun onReceive(c: Context, intent: Intent) { broadcasts += intent }
            })
    }

    @After
    fun stopServer() {
        // KolonCore is destroyed before the server stops, and the config is cleared last, so the
        // next startServer begins from null.
        KolonCore.destroyKolonCore()
        server.stop()
        CoreConfig.instance = null
    }

    /**
     * Polls done until it is true, idling the main looper between checks so posted callbacks can
     * change what done reads. Past the deadline, check throws IllegalStateException with what in
     * its message; the default of 10 seconds sets the deadline 10,000 ms ahead.
     */
    protected fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        // Multiplying by 1000L makes the product a Long, so a large seconds value cannot overflow
        // Int; for example, 45 gives 45,000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            // The deadline is only checked while done is false, so a condition that is already
            // true returns at once, even with seconds set to 0.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives network threads time to post their results before the next
            // idle.
            Thread.sleep(5)
        }
    }

    /** Lets the calls in flight run for a while. */
    protected fun settle(millis: Long = 300) {
        // Unlike waitFor, there is no condition and it always runs the full millis, which suits
        // checks that something did not happen.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Starts a callback-style call and returns the first value a callback got. */
    protected fun <T> await(seconds: Int = 10, call: ((T) -> Unit) -> Unit): T {
        // Collects every value passed to the callback; extra calls just append, and only the first
        // value is returned.
        val got = mutableListOf<T>()
        // The same lambda goes to call, and login and the error tests pass it as both the success
        // and the failure callback, so an error object comes back as the result.
        call { got += it }
        waitFor("a callback", seconds) { got.isNotEmpty() }
        // The list is not empty here, because otherwise waitFor would already have thrown.
        return got[0]
    }

    protected fun broadcast(action: String): Intent? {
        // Idles first so pending broadcasts reach the receiver; the latest Intent with the action
        // wins, and null means none arrived.
        shadowOf(Looper.getMainLooper()).idle()
        return broadcasts.lastOrNull { it.action == action }
    }

    /**
     * The value is cast to LoginTokenResponse, so a failed login, whose error arrives through the
     * same callback, ends the test with a ClassCastException.
     */
    protected fun login(user: String = "kim.cs", password: String = "kim1234!") =
        await<Any> { LegacyApiWrapper().getOAuthToken(user, password, it, it) } as LoginTokenResponse
}
