/*
 * Runs one of four jobs chosen by `kind`. It adds a collected entry, registers an installation,
 * persists analytics events or passes an intent to `target`. The event branch filters the events,
 * stores each one as JSON, notifies the target and may then flush.
 */
package app.tasks

import android.content.Intent
import app.analytics3.Event
import app.analytics3.SendPolicy
import app.analytics3.StoredMessage
import app.prefs.ApplyNotifier
import com.google.firebase.messaging.m_2
import registry.InstallationsRegistry
import registry.Registration
import requests.ServiceRequest

class EventDispatchTask(
    val kind: Int,
    val target: Any,
    val arg: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as EntryCollector
                val protoRequest = arg as ServiceRequest
                target.collectEntry(protoRequest)?.let { target.entries.add(it) }
            }
            1 -> {
                target as InstallationsRegistry
                val taskAndManager = arg as Registration
                // The Registration supplies both the payload and the state passed to register.
                target.register(taskAndManager.payload, taskAndManager.state)
            }
            2 -> {
                target as ApplyNotifier
                val events = arg as Array<out Event>
                // Only events that pass the filter are serialized and stored, each stamped with
                // the current time and with null and false in the remaining fields.
                val filtered = target.eventFilter.filter(events.toList())
                filtered.forEach {
                    val json = target.writer.json.toJson(it)
                    target.writer.store.insert(StoredMessage(json, System.currentTimeMillis(), null, false))
                }
                // The callback receives the filtered list, not the original array.
                target.onEventsSaved(filtered)

                // flushTask runs synchronously here only when the send policy is not ALWAYS.
                if (target.config.sendPolicy != SendPolicy.ALWAYS) {
                    target.flushTask.run()
                }
            }
            else -> {
                target as m_2
                arg as Intent
                target.a(arg)
            }
        }
    }
}
