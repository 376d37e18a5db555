/*
 * Checks how the API layer turns transport and HTTP failures into its typed exceptions and
 * matching broadcasts, using the ServerTest server or hand-made sockets. Most tests go through
 * updateCheck, which passes one callback for both success and failure, so the returned value is
 * either a result object or an exception to test with is. After each failure, assertBroadcast
 * compares the broadcast's error-code extra with the ApiError's ecode. Several tests rewrite
 * KolonCore globals, such as the API server URL or the encryption flag, before calling.
 */
package com.zalmera.kolonbase.api

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_NETWORK_ERROR_OCCURRED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_PROCESS_ERROR_OCCURRED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_REQUEST_ERROR_OCCURRED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.KLAPI_ACTION_SERVER_ERROR_OCCURRED
import com.zalmera.kolonbase.KolonCoreBroadcaster.Companion.PARAM_KLAPI_ERROR_CODE
import com.zalmera.kolonbase.ServerTest
import com.zalmera.kolonbase.api.error.ApiError
import com.zalmera.kolonbase.api.interceptor.ApiResInterceptor
import com.zalmera.kolonbase.api.response.awaitResult
import com.zalmera.kolonbase.api.response.KLApiNetworkUnknownHostException
import com.zalmera.kolonbase.api.response.KLApiProcessJsonException
import com.zalmera.kolonbase.api.response.KLApiProcessSocketTimeoutException
import com.zalmera.kolonbase.api.response.KLApiRequestPageNotFoundException
import com.zalmera.kolonbase.api.response.KLApiServerNotAvailableException
import com.zalmera.kolonbase.api.vo.UpdateCheckResult
import com.zalmera.kolonbase.wrapper.legacy.LegacyApiWrapper
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiErrorsTest : ServerTest() {
    /**
     * One wrapper serves every call in a test; the tests rely on it reading
     * KolonCore.gApiServerUrl, since changing that global redirects its calls.
     */
    private val api = LegacyApiWrapper()

    /**
     * seconds is passed on to await, so a slow failure such as the read timeout can be given a
     * longer wait.
     */
    private fun updateCheck(seconds: Int = 10) = await<Any>(seconds) { api.checkAppUpdated("kim.cs", "1.0.0", it, it) }

    /**
     * 0 is the default when the extra is missing, so a broadcast without a code fails unless ecode
     * is 0; a missing broadcast fails on the !! instead.
     */
    private fun assertBroadcast(action: String, error: ApiError) =
        assertEquals(error.ecode, broadcast(action)!!.getIntExtra(PARAM_KLAPI_ERROR_CODE, 0))

    @Test
    fun httpErrorsBecomeRequestAndServerExceptionsAndAreBroadcast() {
        // For a 404 answer, the test expects the page-not-found exception and a request-error
        // broadcast; the 503 below maps to the server-error family instead.
        server.failNext("updateCheck", 404)
        assertTrue(updateCheck() is KLApiRequestPageNotFoundException)
        assertBroadcast(KLAPI_ACTION_REQUEST_ERROR_OCCURRED, ApiError.eERR_REQUEST_PAGE_NOT_FOUND)

        server.failNext("updateCheck", 503)
        assertTrue(updateCheck() is KLApiServerNotAvailableException)
        assertBroadcast(KLAPI_ACTION_SERVER_ERROR_OCCURRED, ApiError.eERR_SERVER_NOT_AVAILABLE)
    }

    @Test
    fun aFailedAnswerGivesItsConnectionBack() {
        // A bare client with only ApiResInterceptor tests the interceptor alone; the 404 from an
        // unknown path surfaces as an exception thrown by execute.
        val client = OkHttpClient.Builder().addInterceptor(ApiResInterceptor()).build()
        val call = client.newCall(Request.Builder().url(server.baseUrl() + "no-such-page").build())
        assertTrue(runCatching { call.execute() }.exceptionOrNull() is KLApiRequestPageNotFoundException)
        // One idle connection in the pool shows that the failed response's connection was released
        // for reuse; a response left open would keep it busy, and the count would be 0.
        assertEquals(1, client.connectionPool.idleConnectionCount())
    }

    @Test
    fun aCancelledCallerStopsThereWithoutAnError() {
        // Never completed, so awaitResult stays suspended until the caller is cancelled.
        val answer = CompletableDeferred<String>()
        var goneOn = false
        runBlocking {
            // goneOn only becomes true if awaitResult returns normally despite the cancellation.
            val caller = launch { answer.awaitResult(); goneOn = true }
            // yield lets the launched coroutine start and suspend in awaitResult; otherwise cancel
            // could hit a coroutine that never ran, and the test would prove nothing.
            yield()
            caller.cancelAndJoin()
        }
        // Gives posted error handling 300 ms on the main looper, so a process-error broadcast
        // caused by the cancellation would have time to arrive.
        settle()
        assertFalse(goneOn)
        assertNull(broadcast(KLAPI_ACTION_PROCESS_ERROR_OCCURRED))
    }

    @Test
    fun unknownHostIsANetworkError() {
        // The .example top-level name is reserved and never resolves, so the call fails at host
        // lookup before any connection is made.
        KolonCore.gApiServerUrl = "http://unknown-host.example/common/v2/api/"
        assertTrue(updateCheck() is KLApiNetworkUnknownHostException)
        assertBroadcast(KLAPI_ACTION_NETWORK_ERROR_OCCURRED, ApiError.eERR_NETWORK_UNKNOWN_HOST)
    }

    @Test
    fun badJsonAndTimeoutAreProcessErrors() {
        // A server that answers its first request with a wrong-shaped body and never the second
        var silent: Socket? = null // held, so that no collection closes the unanswered connection
        // Port 0 on the loopback address with a backlog of 10; the OS picks the free port that is
        // read back below.
        ServerSocket(0, 10, InetAddress.getLoopbackAddress()).use { socket ->
            thread(isDaemon = true) {
                val bad = socket.accept()
                // A well-formed envelope whose data is a string where an object is expected, so
                // parsing the body fails rather than the HTTP exchange.
                val body = """{"code":"200","message":"ok","data":"not an object","child":null}"""
                // Reads up to 8 KB only to consume the request before answering; its content is
                // not checked.
                bad.getInputStream().read(ByteArray(8192))
                // Content-Length uses body.length, a character count that equals the byte count
                // because the body is ASCII; Connection: close makes the next request open a new
                // connection for the second accept.
                bad.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n" +
                    "Content-Length: ${body.length}\r\nConnection: close\r\n\r\n$body").toByteArray())
                bad.close()
                // This second connection is accepted but never answered, so the client's read
                // blocks until its read timeout.
                silent = socket.accept()
            }
            // Points the library at this socket, which serves exactly two connections, one for
            // each updateCheck below.
            KolonCore.gApiServerUrl = "http://127.0.0.1:${socket.localPort}/"
            assertTrue(updateCheck() is KLApiProcessJsonException)
            assertBroadcast(KLAPI_ACTION_PROCESS_ERROR_OCCURRED, ApiError.eERR_PROCESS_JSON_EXCEPTION)

            // 45 seconds leaves room past the 30-second read timeout before await gives up.
            assertTrue(updateCheck(45) is KLApiProcessSocketTimeoutException) // after the 30 s read timeout
            assertBroadcast(KLAPI_ACTION_PROCESS_ERROR_OCCURRED, ApiError.eERR_PROCESS_SOCKET_TIMEOUT)
        }
        // Closed after use has closed the listening socket; it is still null if the second request
        // never connected.
        silent?.close()
    }

    @Test
    fun encryptedRequestsAndAnswersRoundTrip() {
        // With encryption on, the request must go out encrypted and the answer must be decrypted
        // for targetVersion to read 1.1.0.
        KolonCore.gEnableIFEncrypt = true
        server.setOfferedVersion(3009, "1.1.0", false)
        assertEquals("1.1.0", (updateCheck() as UpdateCheckResult).targetVersion)
        // The server's request log marks encrypted calls with (enc), showing that the body really
        // went out encrypted.
        assertTrue(server.requests().contains("POST rest updateCheck (enc) -> 200"))
    }
}
