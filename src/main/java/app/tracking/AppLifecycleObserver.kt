/*
 * Reacts to an owner's start and stop callbacks by logging, sending a foreground or background
 * event to the FIREBASE tracker, and then notifying RuntimeTasks, in that order each time.
 */
package app.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger
import app.services.RuntimeTasks
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackerType

class AppLifecycleObserver(
    private val runtimeTasksFactory: RuntimeTasks
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.info("LIFECYCLE: app moved to background")
        Tracking.instance.trackEventWithoutParams("app_background", listOf(TrackerType.FIREBASE))
        // Runs after logging and tracking, so those record the transition even if this call
        // throws.
        runtimeTasksFactory.onBackground()
    }

    override fun onStart(owner: LifecycleOwner) {
        AppLogger.info("LIFECYCLE: app moved to foreground")
        Tracking.instance.trackEventWithoutParams("app_foreground", listOf(TrackerType.FIREBASE))
        runtimeTasksFactory.onForeground()
    }
}
