/*
 * Three one-argument callbacks picked by id share a MutableState and two untyped references. One
 * sets a visibility flag and animates it. One handles the resume-view notification switch. One
 * passes a stored event option to a callback and clears the flag.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.events.EventOption
import app.events.FirebaseEvent
import app.notifications.openAppNotificationSettings
import app.settings.NotificationsManagementViewModel
import app.tracking.TrackingManager
import com.beldevan.android.core.models.device.RemoteNotificationType
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchFunction1(
    private val id: Int,
    private val state: MutableState<Any?>,
    private val target: Any?,
    private val extra: Any?,
) : Function1<Any?, Unit> {
    /**
     * Always sets id 2, storing the callback as target and the option as extra.
     */
    constructor(
        callback: Function1<EventOption, Unit>,
        option: EventOption,
        state: MutableState<Any?>,
    ) : this(2, state, callback, option)

    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val newValue = p1 as Boolean
                // The state is written before AnimateVisibilityEffect is launched, and that effect
                // gets the same state along with the Animatable from extra.
                state.value = newValue
                val animation =
                    AnimateVisibilityEffect(
                        extra as Animatable<*, *>,
                        state,
                        null,
                    )
                (target as CoroutineScope).launch(block = animation)
                return
            }

            1 -> {
                val isChecked = p1 as Boolean
                val types = state.value as List<*>
                val type = RemoteNotificationType.RESUME_VIEW
                // If RESUME_VIEW is not in the state's list, the switch goes to the view model and
                // is tracked as subscribe or unsubscribe. If it is in the list, the system
                // notification settings open instead, with no toggle or tracking.
                if (!types.contains(type)) {
                    (target as NotificationsManagementViewModel).toggleNotificationType(
                        notificationType = type,
                        isActivated = isChecked,
                    )
                    TrackingManager.trackEvent(
                        if (isChecked) "notification_subscribe" else "notification_unsubscribe",
                        mapOf(TrackingParam.EVENT_INFO.value to "resume_view"),
                        TrackingManager.defaultTrackers,
                    )
                } else {
                    openAppNotificationSettings(
                        context = extra as Context,
                    )
                }
                return
            }

            else -> {
                val event = p1 as FirebaseEvent
                (target as Function1<EventOption, Unit>).invoke(extra as EventOption)
                state.value = false
                return
            }
        }
    }
}
