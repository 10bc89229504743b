/*
 * Works as a plain () -> Unit callback that always calls onDismiss and adds tracking that depends
 * on step.
 */
package app.myprofile

import com.beldevan.android.tracking.models.TrackingParam
import app.tracking2.Tracking
import app.tracking2.logSelvenixClose

class DismissAction(val step: Int, val onDismiss: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        when (step) {
            0, 1, 2, 3, 5 -> onDismiss()
            // Step 4 sends the welcome-screen event after onDismiss. Any step outside 0 to 5,
            // negative ones included, falls to else, which logs before onDismiss.
            4 -> {
                onDismiss()
                Tracking.trackEvent(
                    "go_to_welcome_screen",
                    mapOf(TrackingParam.EVENT_INFO.value to "cross")
                )
            }
            else -> {
                logSelvenixClose()
                onDismiss()
            }
        }
    }
}
