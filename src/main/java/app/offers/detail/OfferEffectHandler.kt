/*
 * Builds a callback whose behaviour depends on kind, and owner, enabled and context are cast to
 * different types in each branch, so callers must pass matching types or the cast throws. Kind 0
 * attaches an offer timer to a lifecycle owner and returns a disposable wrapper. Any other kind
 * reads the callback argument as a subscribe flag for the bookmark reminder notification.
 */
package app.offers.detail

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.notifications.openAppNotificationSettings
import app.tracking2.Tracking
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.offers.OfferDetailViewModel
import androidx.compose.runtime.MutableState
import app.settings.NotificationsManagementViewModel

private fun offerEffectHandler(
    kind: Int,
    owner: Any,
    enabled: MutableState<Any>,
    context: Any
) = { it: Any ->
    when (kind) {
        0 -> {
            val lifecycleOwner = owner as LifecycleOwner
            var observer: LifecycleObserver? = null
            if (enabled.value as Boolean) {
                observer = OfferTimerObserver(context as OfferDetailViewModel)
                lifecycleOwner.lifecycle.addObserver(observer)
                // Clearing the flag means later invocations register no second observer and hand a
                // null observer to the wrapper.
                enabled.value = false
            }
            LifecycleObserverDisposable(
                observer = observer as OfferTimerObserver?,
                lifecycleOwner = lifecycleOwner,
            )
        }
        else -> {
            val subscribe = it as Boolean
            // While the reminder type is absent from the list, the toggle is applied and tracked
            // as subscribe or unsubscribe; once it is present, the app's notification settings
            // open instead.
            if (!(enabled.value as List<*>).contains(LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK)) {
                (owner as NotificationsManagementViewModel).toggleNotificationType(
                    notificationType = LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK,
                    enabled = subscribe,
                )
                Tracking.instance.trackEvent(
                    eventName = if (subscribe) "notification_subscribe" else "notification_unsubscribe",
                    params = mapOf(TrackingParam.EVENT_INFO.value to "bookmark"),
                )
            } else {
                openAppNotificationSettings(context as Context)
            }
        }

    }
}
