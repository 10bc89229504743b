/*
 * Acts as several callbacks, with behaviour chosen by the constructor arguments. send uploads a
 * transport request over HTTP, apply encodes session events, createConfigTask builds a config
 * object, and onSuccess branches on kind. In send, the body is encoded as JSON directly into a
 * gzip stream on the connection. The status code is then read; a redirect becomes a response
 * carrying the Location URL, and a 200 body is parsed for the next wait time. Connection failures
 * become 500 responses and encoding or write failures become 400. Each method casts delegate to
 * its own type, so only the methods matching the constructed delegate run without
 * ClassCastException.
 */
package app.telemetry

import android.util.Log
import app.components.ConfigProvider
import app.components.ExecutionContext
import app.components.ExecutorProvider
import app.diagnostics.TransportLog
import app.events2.EventMetadata
import app.compose.screens.MultiCaseFunction1
import app.json.EncoderConfig
import app.json.JsonEncoder
import app.analytics.AnalyticsDelegate
import app.protocol.BadgeScreen
import app.sessions.SessionEvent
import app.sessions.SessionEvents
import app.transport.CctTransportBackend
import com.google.firebase.encoders.EncodingException
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import l4.d_2

/**
 * Callback whose behaviour depends on [kind]; also sends transport requests for a backend.
 */
class ServiceCallback(@JvmField val kind: Int, @JvmField val delegate: Any?) : d_2<Any?>, ExecutorProvider,
    EventMetadata {

    /**
     * Posts the gzipped JSON request and maps the HTTP outcome to a response.
     */
    @Throws(IOException::class)
    fun send(request: CctTransportBackend.Request): CctTransportBackend.Response {
        // The backend supplies the read timeout and the encoder configuration used below.
        val backend = delegate as CctTransportBackend
        val logTag = TransportLog.tag(TAG)
        val loggable = Log.isLoggable(logTag, Log.INFO)
        val url = request.url
        // The INFO check avoids formatting the message when that tag is not loggable.
        if (loggable) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        // openConnection does not connect yet. The connection opens when outputStream is first
        // requested, which is why the connect failures are caught around the write block.
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = CONNECT_TIMEOUT_MILLIS
        connection.readTimeout = backend.readTimeoutMs
        connection.doOutput = true
        // Redirects are not followed here, so 301, 302 and 307 can be handed back to the caller
        // with their target URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The inner use closes the gzip stream first, which writes the gzip trailer and closes
            // the connection stream beneath it.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val encoder = backend.encoder
                    val body = request.body
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gzipStream))
                    val config = encoder.config as EncoderConfig
                    val jsonEncoder = JsonEncoder(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    jsonEncoder.encode(body)
                    // finish completes the JSON text, and the flush pushes the BufferedWriter's
                    // buffered characters into the gzip stream before it closes. Without the
                    // flush, the tail of the body would be lost.
                    jsonEncoder.finish()
                    jsonEncoder.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.error(
                    TAG,
                    "Couldn't open connection, returning with 500",
                    e
                )
            // The first matching catch wins, so these two subclasses of IOException must come
            // before the general IOException clause, or they would be reported as 400.
            return CctTransportBackend.Response(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error(
                    TAG,
                    "Couldn't open connection, returning with 500",
                    e
                )
            return CctTransportBackend.Response(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.error(
                    TAG,
                    "Couldn't encode request, returning with 400",
                    e
                )
            return CctTransportBackend.Response(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error(
                    TAG,
                    "Couldn't encode request, returning with 400",
                    e
                )
            // Any other IOException while writing, such as a broken stream, maps to 400 in the
            // same way as an encoding failure.
            return CctTransportBackend.Response(400, null, 0L)
        }
        // Reading responseCode waits for the server's status line. An IOException thrown here is
        // not caught and propagates to the caller.
        val responseCode = connection.responseCode
        val statusTag = TransportLog.tag(TAG)
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.log(connection.getHeaderField("Content-Type"), TAG, "Content-Type: %s")
        TransportLog.log(connection.getHeaderField("Content-Encoding"), TAG, "Content-Encoding: %s")
        // Only 301, 302 and 307 are treated as redirects; codes such as 303 or 308 fall into the
        // non-200 branch.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return CctTransportBackend.Response(responseCode, URL(connection.getHeaderField("Location")), 0L)
        }
        // Other statuses, for example 404 or 503, return with no URL and a wait of 0.
        if (responseCode != 200) {
            return CctTransportBackend.Response(responseCode, null, 0L)
        }
        val response = connection.inputStream.use { inputStream ->
            val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // The parsed nextRequestWaitMillis becomes the wait. For example, a value of 5000
                // gives Response(200, null, 5000).
                CctTransportBackend.Response(
                    responseCode,
                    null,
                    BadgeScreen.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                )
            }
        }
        return response
    }

    /**
     * Encodes a session event as UTF-8 JSON bytes.
     */
    override fun apply(o: Any?): Any? {
        val event = o as SessionEvent
        delegate as AnalyticsDelegate
        val message = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        // The log line always names SESSION_START, whatever the event contains.
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        // UTF-8 encoding turns each non-ASCII character into several bytes.
        return message.toByteArray(Charsets.UTF_8)
    }

    override fun createConfigTask(container: ExecutionContext): Any? {
        // Both the possibly null delegate and the container are passed unchanged to
        // RemoteConfigRegistrar.a.
        return RemoteConfigRegistrar.a(delegate as ConfigProvider?, container)
    }

    companion object {
        const val TAG = "CctTransportBackend"
        /**
         * This connect timeout of 30 seconds is fixed, while the read timeout comes from the
         * backend.
         */
        const val CONNECT_TIMEOUT_MILLIS = 30000
    }

    override fun onSuccess(result: Any?) {
        // Kind 0 passes the result, cast to a nullable Boolean, to RemoteConfigManager.b; any
        // other kind invokes the MultiCaseFunction1 delegate. A non-Boolean result under kind 0
        // throws ClassCastException.
        when (kind) {
            0 -> {
                RemoteConfigManager.b(delegate as RemoteConfigManager?, result as Boolean?)
            }
            else -> {
                val function = delegate as MultiCaseFunction1
                function.invoke(result)
            }
        }
    }
}
