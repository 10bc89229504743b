/*
 * Refreshes the notification status each time the observed lifecycle resumes by launching
 * FetchNotificationStatusCoroutine with the given view model on the main dispatcher. Every other
 * lifecycle event is only logged.
 */
package app.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.FetchNotificationStatusCoroutine
import app.settings.NotificationsManagementViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

class OnResumeObserver(
    private val settings: NotificationsManagementViewModel
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME ->  {
                // Each ON_RESUME starts a new coroutine in a new scope, so several resumes give
                // several fetches.
                CoroutineScope(Dispatchers.Main).launch(
                    block = FetchNotificationStatusCoroutine(settings)
                )
            }
            else -> {
                AppLogger.log("Lifecycle event type not managed $event")
            }
        }
    }

}
