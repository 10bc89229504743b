/*
 * Bundles several one-line state updates into one function object. Its kind picks the value
 * written to the shared MutableState, except for kind 4, which only reads it.
 */
package app.mysearch

import androidx.compose.runtime.MutableState
import app.search.vm.FormState
import app.ui.mysituation.PickerModeEnum
import app.sheet.DisplayedSheet
import app.tracking2.Tracking

/** Updates [state] according to [kind]; kind 4 instead reports whether the form left its initial state. */
internal class SheetStateResetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> state.value = SaveState.NONE
            1 -> state.value = PickerModeEnum.QUALIFICATION_PICKER
            2 -> state.value = PickerModeEnum.DISABLE_WORKER
            3 -> state.value = DisplayedSheet.NO_SHEET
            4 -> return state.value != FormState.Initial
            5 -> state.value = true
            6 -> {
                state.value = true
                // Sets the flag the same way as kind 5 and also logs the cv_view_list event.
                Tracking.trackEventWithoutParams("cv_view_list", Tracking.defaultTrackers)
            }
            else -> state.value = false
        }
        // Every kind except 4 ends here, so only kind 4 yields a Boolean.
        return Unit
    }
}
