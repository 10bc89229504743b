/*
 * Writes a fixed value into a caller-supplied state, with the value chosen by the branch number.
 * The state is star-projected and each branch casts it to the type it writes. The caller must
 * therefore pass a state of the matching type, since an unchecked cast cannot catch a mismatch
 * here. Unknown branches, including negatives, fall to the tracking branch.
 */
package app.apply.smartapply

import androidx.compose.runtime.MutableState
import app.resume.training.TrainingSheetMode
import app.tracking2.Tracking
import app.ui.callbacks.DatePickerView
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode

/**
 * Callbacks writing a new value into a state; [branch] selects which one runs.
 * Most of them close a sheet by writing `false`, `NONE` or `NO_SHEET`; the last one
 * tracks a button click and writes `true`.
 */
class ResetSheetStateAction(val state: MutableState<*>, val branch: Int) : () -> Unit {
    /**
     * The suppression is needed because a cast from MutableState<*> to a parameterized
     * MutableState cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (branch) {
            0 -> (state as MutableState<Boolean>).value = false
            1 -> (state as MutableState<Boolean>).value = false
            2 -> DatePickerView.setFlag(state as MutableState<Boolean>, false)
            3 -> (state as MutableState<UpsertAlertModalSheetMode>).value = UpsertAlertModalSheetMode.NONE
            4 -> (state as MutableState<TrainingSheetMode>).value = TrainingSheetMode.NONE
            5 -> (state as MutableState<MainViewSheetMode>).value = MainViewSheetMode.NO_SHEET
            6 -> (state as MutableState<Boolean>).value = false
            else -> {
                // The CTA click is tracked with the fixed wording and the button CTA type before
                // the state is set to true.
                val eventName = TrackingParam.CTA_CLICK.value
                val ctaType = TrackingCtaType.BUTTON.value
                Tracking.trackEvent(
                    eventName,
                    mapOf(
                        TrackingParam.WORDING.value to "selvenix_postuler_prev",
                        TrackingParam.CTA_TYPE.value to ctaType,
                    ),
                    Tracking.defaultTrackers,
                )
                (state as MutableState<Boolean>).value = true
            }
        }
    }
}
