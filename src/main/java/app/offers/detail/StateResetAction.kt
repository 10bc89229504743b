/*
 * Runs one action on a shared MutableState, chosen by kind. Kinds 0, 1, 2, 4 and 5 write a fixed
 * value, and kind 4 tracks a search click first. Kind 3 and every other kind report whether the
 * state is empty.
 */
package app.offers.detail

import androidx.compose.runtime.MutableState
import app.tracking2.FilterTracking
import app.tracking2.Tracking
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode

class StateResetAction(private val state: MutableState<Any?>, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { state.value = true }
            1 -> { state.value = null }
            2 -> { state.value = UpsertAlertModalSheetMode.NONE }
            // True only when every list in the map is empty, so {a=[], b=[]} gives true and so
            // does an empty map.
            3 -> (state.value as Map<*, List<*>>).values.flatten().isEmpty()
            4 -> {
                FilterTracking.trackSearchClick(Tracking, "opening-search")
                state.value = HomeSheetMode.SEARCH_FORM
            }
            5 -> { state.value = MainViewSheetMode.NO_SHEET }
            else -> { val value = state.value as String?; (value == null || value.isEmpty()) }
        }
    }
}
