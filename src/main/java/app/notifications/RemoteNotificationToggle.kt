/*
 * Pairs a switch handler for the offer-response follow-up remote notification with a private CV
 * selection callback. If the type is missing from the current settings, the switch handler toggles
 * it through the view model and tracks a subscribe or unsubscribe event tagged
 * offer_response_follow_up; otherwise it opens the app notification settings. The CV callback
 * forwards a fixed CV, tracks cv_changed, and then hides the selector.
 */
package app.notifications

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.settings.NotificationsManagementViewModel
import app.tracking2.Tracking
import com.beldevan.android.core.models.device.RemoteNotificationType
import com.beldevan.android.tracking.models.TrackingParam
import notification.NotificationType
import cv.CvUpdate

/**
 * Usable as a (Boolean) -> Unit callback, where the argument is the switch's new checked state.
 */
class RemoteNotificationToggle(
    private val viewModel: NotificationsManagementViewModel,
    private val notificationSettings: State<List<NotificationType>>,
    private val context: Context
) : Function1<Boolean, Unit> {

    override fun invoke(isNotificationChecked: Boolean) {
        // Reads State.value on each call, so the check uses the latest settings list.
        if (!notificationSettings.value.contains(RemoteNotificationType.OFFER_RESPONSE_FOLLOW_UP)) {
            viewModel.toggleNotificationType(RemoteNotificationType.OFFER_RESPONSE_FOLLOW_UP, isNotificationChecked)

            // Track event
            if (isNotificationChecked) {
                Tracking.trackEvent(
                    "notification_subscribe",
                    mapOf(
                        TrackingParam.EVENT_INFO.value to "offer_response_follow_up"
                    ),
                    Tracking.defaultTrackers
                )
            } else {
                Tracking.trackEvent(
                    "notification_unsubscribe",
                    mapOf(
                        TrackingParam.EVENT_INFO.value to "offer_response_follow_up"
                    ),
                    Tracking.defaultTrackers
                )
            }
        } else {
            openAppNotificationSettings(context)
        }
    }
}

private class CvSelectionHandler(
    private val onCvSelected: Function1<CvUpdate, Unit>,
    private val cv: CvUpdate,
    private val isSelectorVisible: MutableState<Boolean>
) : Function1<CvUpdate, Unit> {

    override fun invoke(selected: CvUpdate) {
        // The captured CV is passed on, not the lambda argument
        onCvSelected(cv)

        // Track event
        Tracking.trackEventWithoutParams("cv_changed", Tracking.defaultTrackers)
        // Writing to the MutableState closes the selector for any composable that reads it.
        isSelectorVisible.value = false
    }
}
