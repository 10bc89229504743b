/*
 * Runs one of six small jobs, chosen by kind, after casting owner and payload to the types that
 * job expects. Any kind outside 0 to 4 falls through to the last branch. The jobs lazily open a
 * private preferences file, forward a config event, send a command to a web view as a JavaScript
 * call, store a truncated value and schedule a store update, pass a context to an SDK routine, and
 * complete a result sink from a source. The casts are not checked against kind, so a mismatched
 * owner or payload throws ClassCastException only when run executes.
 */
package app.telemetry

import android.content.Context
import app.analytics.AnalyticsHost
import app.common.StoreUpdate
import app.config.ConfigEvent
import app.config.ConfigListener
import app.events.EventUtils
import app.tasks.ResultSink
import app.webview.CommandWebView
import com.appsflyer.internal.AFj1sSDK
import com.google.firebase.messaging.s_2
import logging.RemoteLogger
import org.json.JSONArray

/**
 * Runnable that performs one of several small tasks, selected by [kind].
 */
class DispatchTask(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The file is opened only once: an existing sharedPreferences is kept, and a null
                // context leaves it null.
                val preferences = owner as PerfPreferences
                val context = payload as Context?
                if (preferences.sharedPreferences == null && context != null) {
                    preferences.sharedPreferences =
                        context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            1 -> {
                val listener = owner as ConfigListener
                // A null event is forwarded to the listener as is.
                val event = payload as ConfigEvent?
                listener.onEvent(event)
            }
            2 -> {
                val webView = owner as CommandWebView
                val params = payload as List<Any>
                try {
                    // Send commands only if SDK is loaded
                    if (webView.sdkLoaded) {
                        val stringParams = JSONArray(params).toString()
                        // The JSONArray text is "[...]". Dropping the first and last characters
                        // leaves the bare argument list: ["track",1] becomes "track",1, so the
                        // call is $renlera("track",1).
                        val formattedParams = stringParams.substring(1, stringParams.length - 1)
                        // Wrap commands in $renlera() function
                        webView.evaluateJavascript("\$renlera($formattedParams)", null)
                    }
                } catch (ex: Exception) {
                    // Failures are reported on a new thread rather than rethrown. These include a
                    // JSONArray that cannot be built from the params and an exception thrown by
                    // evaluateJavascript.
                    val message = "error while sending command: $params"
                    Thread(RemoteLogger("error", "Command", message, ex)).start()
                }
            }
            3 -> {
                val host = owner as AnalyticsHost
                val value = payload as String?
                val store = host.tracker.store
                val truncated = EventUtils.truncate(1024, value)
                // The check and the set happen under one lock, so two concurrent runs cannot both
                // decide the value changed. Kotlin's == compares string contents, so an equal but
                // distinct string counts as unchanged.
                synchronized(store.markedValue) {
                    // Returning here leaves run entirely, so no StoreUpdate is queued.
                    if (truncated == store.markedValue.reference) {
                        // The stored value is already the same
                        return
                    }
                    store.markedValue.set(truncated, true)
                }
                // The update is queued after the lock is released, and only when the stored value
                // actually changed.
                store.executors.executor.execute(StoreUpdate(2, store))
            }
            4 -> {
                // sdk and context may both be null; both are handed unchanged to the static
                // AFj1sSDK.a.
                val sdk = owner as AFj1sSDK?
                val context = payload as Context?
                AFj1sSDK.a(sdk, context)
            }
            else -> {
                // Exactly one outcome reaches the sink: the value of source.a(), or the Exception
                // it threw. Errors are not caught and propagate out of run.
                val sink = payload as ResultSink
                val source = owner as s_2
                try {
                    sink.setResult(source.a())
                } catch (exception: Exception) {
                    sink.setException(exception)
                }
            }
        }
    }
}
