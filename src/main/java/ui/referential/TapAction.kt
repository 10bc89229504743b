/*
 * Runs an optional action according to kind, and every kind except 7 throws if the action is null.
 * Kind 5 returns whether the action's numeric result is above zero, while kind 6 also tracks a
 * welcome-screen event.
 */
package ui.referential

import app.tracking2.Tracking
import app.util.MapUtils
import com.beldevan.android.tracking.models.TrackingParam

class TapAction(
    private val kind: Int,
    private val action: (() -> Any?)?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> action!!.invoke()

            1 -> action!!.invoke()

            2 -> action!!.invoke()

            3 -> action!!.invoke()

            4 -> action!!.invoke()

            // For example, a result of 0 gives false and 0.5 gives true.
            5 -> return (action!!.invoke() as Number).toFloat() > 0.0f

            6 -> { action!!.invoke(); Tracking.trackEvent("go_to_welcome_screen", MapUtils.mapOfPair(TrackingParam.EVENT_INFO.value, "cta"), Tracking.defaultTrackers) }

            // Seul cas ou l'action peut etre absente
            7 -> action?.invoke()

            8 -> action!!.invoke()

            9 -> action!!.invoke()

            else -> action!!.invoke()
        }
        return Unit
    }
}
