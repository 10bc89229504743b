/*
 * Runs one of four jobs chosen by `kind`. It adds a collected entry to a list, handles a JSON
 * message coming from the web view, forwards a sensor event, or runs a wrapped Runnable and then
 * advances an executor's queue. `target` and `arg` are cast inside run(), so a wrong pairing
 * surfaces as ClassCastException on the executing thread.
 */
package app.tasks

import android.hardware.SensorEvent
import android.util.Log
import app.webview.RenleraWebView
import callbacks.ReviewFlowListener
import com.appsflyer.internal.AFj1hSDK
import com.google.android.play.core.review.ReviewManagerFactory
import executors.QueuedExecutor
import logging.RemoteLogger
import org.json.JSONObject
import requests.ServiceRequest

class CommandDispatchTask(
    val kind: Int,
    val target: Any,
    val arg: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as EntryCollector
                val protoRequest = arg as ServiceRequest
                // collectEntry may return null, and only non-null entries are added.
                target.collectEntry(protoRequest)?.let { target.entries.add(it) }
            }
            1 -> {
                target as RenleraWebView
                val message = arg as String
                // Every exception in this branch, including a JSON parse error, is caught and sent
                // to the remote logger instead of leaving run().
                try {
                    val json = JSONObject(message)
                    val type = json.optString("type")
                    // optString returns an empty string for a missing key, and an empty string
                    // matches none of the cases below.
                    if (type != null) {
                        if (target.isDebugEnabled) {
                            val text = "message type received: $type"
                            // The remote log runs on its own thread, so this task does not wait
                            // for it.
                            Thread(RemoteLogger("debug", "Debug", text, null)).start()
                        }
                        when (type) {
                            "booted" -> {
                                // The ready and booted flags are set before onBooted runs, so the
                                // callback already sees the booted state.
                                target.setReady(true)
                                target.booted = true
                                target.onBooted?.invoke()
                            }
                            "widget.appstore-rating" -> {
                                val context = target.context
                                val manager = ReviewManagerFactory.create(context)
                                val request = manager.requestReviewFlow()
                                // The review flow request is asynchronous; its outcome is handled
                                // by the listener, which receives both the web view and the
                                // manager.
                                request.addOnCompleteListener(ReviewFlowListener(target, manager))
                            }
                            "hook" -> target.handleHook(json)
                            "iframe.resize" -> target.resizeIframe(json)
                            "webview.debug" -> target.setDebugMode(!target.isDebugEnabled)
                            "command" -> {
                                val response = json.optString("response")
                                // optString gives "" for missing keys, so only non-empty response
                                // and error texts are logged.
                                if (response != null && response != "") {
                                    Log.i("Renlera", response)
                                }
                                val error = json.optString("error")
                                if (error != null && error != "") {
                                    Log.e("Renlera", error)
                                }
                            }
                            "widget.destroy" -> target.destroyWidget()
                        }
                    }
                } catch (e: Exception) {
                    val text = "error while handling message: $message"
                    Thread(RemoteLogger("error", "Command", text, e)).start()
                }
            }
            2 -> {
                AFj1hSDK.a(target as AFj1hSDK, arg as SensorEvent)
            }
            else -> {
                target as Runnable
                arg as QueuedExecutor
                // The finally block advances the queue even when the wrapped task throws; the
                // exception still propagates after runNext.
                try {
                    target.run()
                } finally {
                    arg.runNext()
                }
            }
        }
    }
}
