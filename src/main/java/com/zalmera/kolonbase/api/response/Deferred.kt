/*
 * Turns the outcome of an awaited call into a Result. An HttpResponse value is checked with
 * isSuccessful, and any other value passes straight through as success. Each thrown exception type
 * is mapped to a KLApi exception and sent to its KolonCoreBroadcaster channel: connection and host
 * failures go to network, while JSON, timeout and cancellation failures go to process.
 * broadcastApiError picks the channel by subtype for failed responses and for thrown
 * KLApiExceptions.
 */
package com.zalmera.kolonbase.api.response

import com.zalmera.kolonbase.KolonCoreBroadcaster
import com.squareup.moshi.JsonDataException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ensureActive
import timber.log.Timber

/**
 * Awaits the deferred and wraps the outcome in a [Result], mapping failures to [KLApiException]s.
 * Errors are broadcast unless [ignore] is set.
 */
suspend fun <T> Deferred<T>.awaitResult(ignore: Boolean = false): Result<T> {
    // Every failure, including unexpected throwables, ends as Result.Error; only the calling
    // coroutine's own cancellation passes through as an exception.
    return try {
        // await rethrows the deferred's own failure, and the catch clauses below sort it by type.
        val result = await()

        if (result is HttpResponse) {
            if (result.isSuccessful()) {
                Result.Success(result)
            } else {
                // A failed response with no apiError becomes a not-connected network error with an
                // empty message.
                val error = result.apiError ?: KLApiNetworkNotConnectedException()
                if (!ignore) {
                    broadcastApiError(error)
                }
                Result.Error(error)
            }
        } else {
            Result.Success(result)
        }
    } catch (e: ConnectException) {
        // A null exception message becomes an empty string here and in the catches that follow.
        val exception = KLApiNetworkNotConnectedException(e.message ?: "")
        if (!ignore) {
            KolonCoreBroadcaster.sendNetworkErrorOccurred(exception)
        }
        Result.Error(exception)
    } catch (e: UnknownHostException) {
        val exception = KLApiNetworkUnknownHostException(e.message ?: "")
        if (!ignore) {
            KolonCoreBroadcaster.sendNetworkErrorOccurred(exception)
        }
        Result.Error(exception)
    } catch (e: JsonDataException) {
        val exception = KLApiProcessJsonException(e.message ?: "")
        if (!ignore) {
            KolonCoreBroadcaster.sendProcessErrorOccurred(exception)
        }
        Result.Error(exception)
    } catch (e: SocketTimeoutException) {
        val exception = KLApiProcessSocketTimeoutException(e.message ?: "")
        if (!ignore) {
            KolonCoreBroadcaster.sendProcessErrorOccurred(exception)
        }
        Result.Error(exception)
    } catch (e: CancellationException) {
        // A cancelled caller stops here; only a cancelled call of its own is reported.
        coroutineContext.ensureActive()
        val exception = KLApiProcessCoroutineCancelledException(e.message ?: "")
        if (!ignore) {
            KolonCoreBroadcaster.sendProcessErrorOccurred(exception)
        }
        Result.Error(exception)
    } catch (e: KLApiException) {
        if (!ignore) {
            broadcastApiError(e)
        }
        Result.Error(e)
    } catch (e: Throwable) {
        // Unexpected throwables are only logged and never broadcast, whatever ignore is; toString
        // keeps the class name in the message.
        val exception = KLApiProcessUnknownException(e.toString())
        Timber.e("[Unknown Exception]" + e.toString())
        Result.Error(exception)
    }
}

/**
 * Branches are tested in order, so an exception that matches several listed types goes to the
 * first match; any other subtype is only logged.
 */
fun broadcastApiError(e: KLApiException) {
    when (e) {
        is KLApiRequestException -> KolonCoreBroadcaster.sendRequestErrorOccurred(e)
        is KLApiProcessException -> KolonCoreBroadcaster.sendProcessErrorOccurred(e)
        is KLApiServerException -> KolonCoreBroadcaster.sendServerErrorOccurred(e)
        is KLApiNetworkException -> KolonCoreBroadcaster.sendNetworkErrorOccurred(e)
        else -> Timber.e(e)
    }
}
