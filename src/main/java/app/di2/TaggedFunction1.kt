/*
 * Runs one single-argument action per tag: tag 0 passes the argument to declareDefinitions, tag 1
 * passes it as a Boolean to logPasswordVisibility, and any other tag returns the
 * NotificationItem's hashCode.
 */
package app.di2

import app.notifications.NotificationItem
import app.tracking2.Tracking
import app.tracking2.logPasswordVisibility

/** Single-argument callbacks, selected by [tag]. */
class TaggedFunction1(
    @JvmField val tag: Int,
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (tag) {
        0 -> {
            declareDefinitions(param as Kd.a_2)
        }

        1 -> {
            Tracking.instance.logPasswordVisibility(param as Boolean)
        }

        else -> (param as NotificationItem).hashCode()
    }
}
