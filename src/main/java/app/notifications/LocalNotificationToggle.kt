/*
 * Reacts to a switch change for the one-day-without-apply local notification and takes the new
 * checked state as its only argument. The settings State is read on each call, so the branch
 * follows the current list. Only the toggle branch records tracking events, and both of its events
 * carry apply_not_finished.
 */
package app.notifications

import android.content.Context
import androidx.compose.runtime.State
import app.settings.NotificationsManagementViewModel
import app.tracking2.Tracking
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.tracking.models.TrackingParam
import notification.NotificationType

/**
 * Implements Function1, so an instance can be passed wherever a (Boolean) -> Unit callback is
 * expected.
 */
class LocalNotificationToggle(
    private val viewModel: NotificationsManagementViewModel,
    private val notificationSettings: State<List<NotificationType>>,
    private val context: Context
) : Function1<Boolean, Unit> {

    override fun invoke(isNotificationChecked: Boolean) {
        // If the type is not in the list we toggle its state
        // Else we open app notification settings
        if (!notificationSettings.value.contains(LocalNotificationType.ONE_DAY_WITHOUT_APPLY)) {
            viewModel.toggleNotificationType(LocalNotificationType.ONE_DAY_WITHOUT_APPLY, isNotificationChecked)

            // Track event
            if (isNotificationChecked) {
                // A checked switch sends notification_subscribe and an unchecked one sends
                // notification_unsubscribe, both with the same EVENT_INFO value.
                Tracking.trackEvent(
                    "notification_subscribe",
                    mapOf(
                        TrackingParam.EVENT_INFO.value to "apply_not_finished"
                    ),
                    Tracking.defaultTrackers
                )
            } else {
                Tracking.trackEvent(
                    "notification_unsubscribe",
                    mapOf(
                        TrackingParam.EVENT_INFO.value to "apply_not_finished"
                    ),
                    Tracking.defaultTrackers
                )
            }
        } else {
            openAppNotificationSettings(context)
        }
    }
}
