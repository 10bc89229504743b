/*
 * A reusable no-argument callback that writes a fixed value into a shared MutableState chosen by
 * mode, so one class can stand in for several click lambdas. Modes 0 to 3 each store an enum
 * value.
 */
package app.resume.experience

import androidx.compose.runtime.MutableState
import app.tracking2.Tracking
import app.future.mapOfPair
import com.beldevan.android.tracking.models.TrackingParam

class StateSetter(
    val state: MutableState<Any?>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
             0 -> state.value = EditionMode.NONE
             1 -> state.value = PickerModeEnum.EXPERIENCE_PICKER
             2 -> state.value = StatusEnum.NONE
             3 -> state.value = StatusEnum.SORT_LIST
             else -> {
                 // Every other mode first logs a menu tracking event and then sets the state to
                 // true.
                 Tracking.instance.trackEvent(
                     "notification_center_click",
                     mapOfPair(TrackingParam.EVENT_INFO.value, "menu"),
                     Tracking.defaultTrackers
                 )
                 state.value = true
             }
        }
    }
}
