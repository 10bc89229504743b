/*
 * A single callback class whose type field picks one of three behaviours and decides how owner,
 * target and fallback are cast: 0 toggles a referential node, 1 launches RefreshResumesSuspend,
 * and any other value handles a notification tap. The casts happen on each invoke, so mismatched
 * arguments fail with ClassCastException only when the callback fires, not at construction.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.profile.BririMexViewModel
import app.notificationdata.NotificationItem
import vm.notifications.NotificationCenterViewModel
import vm.notifications.ReadNotificationLambda
import app.referential.ReferentialNode
import bririmex.RefreshResumesSuspend
import app.tracking2.Tracking
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectionHandler(private val owner: Any, private val target: Any, private val fallback: Any, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                val checked = o as Boolean
                val node = owner as ReferentialNode
                val activeCallback = target as Function1<Any?, Unit>
                val inactiveCallback = fallback as Function1<Any?, Unit>
                // Same rule as the NestedSelectionList row callback: a leaf is reported as a
                // one-element list, a parent as its direct children.
                if (node.getChildren().isEmpty()) {
                    if (checked) activeCallback(listOf(node)) else inactiveCallback(listOf(node))
                } else {
                    if (checked) activeCallback(node.getChildren()) else inactiveCallback(node.getChildren())
                }
            }
            1 -> {
                val expired = o as Boolean
                val scope = owner as CoroutineScope
                val vm = target as BririMexViewModel
                val state = fallback as MutableState<Boolean>
                // The coroutine is launched without waiting for it, so invoke returns before
                // RefreshResumesSuspend finishes.
                scope.launch(block = RefreshResumesSuspend(expired, vm, state, null))
            }
            else -> {
                val item = o as NotificationItem
                val vm = owner as NotificationCenterViewModel
                // This launch is not awaited, so the tracking and navigation below run before
                // ReadNotificationLambda completes.
                vm.viewModelScope.launch(block = ReadNotificationLambda(vm, item.id, null))
                val navController = target as NavController
                // Branches follow the declaration order of the type's enum constants, so
                // reordering that enum sends notifications to other destinations; any ordinal past
                // 3 throws NoWhenBranchMatchedException.
                when (item.type.ordinal) {
                    0 -> {
                        Tracking.trackEvent("notification_click", mapOf(TrackingParam.EVENT_INFO.value to "offer_consulted"), Tracking.defaultTrackers)
                        navController.navigate(Destinations.Offer.ApplyTunnel(item.targetId, OffersListType.NOTIFICATION_CENTER, 0, false))
                    }
                    1 -> {
                        Tracking.trackEvent("notification_click", mapOf(TrackingParam.EVENT_INFO.value to "cv_consulted"), Tracking.defaultTrackers)
                        navController.navigate(Destinations.Profile.ResumesConsultationList)
                    }
                    2 -> {
                        Tracking.trackEvent("notification_click", mapOf(TrackingParam.EVENT_INFO.value to "application_consulted"), Tracking.defaultTrackers)
                        navController.navigate(Destinations.Response.ResponseDetail(item.targetId))
                    }
                    // This case does not navigate; after tracking it calls fallback as a
                    // no-argument callback.
                    3 -> {
                        Tracking.trackEvent("notification_click", mapOf(TrackingParam.EVENT_INFO.value to "profile_consulted"), Tracking.defaultTrackers)
                        (fallback as Function0<Unit>)()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
