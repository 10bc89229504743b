package app.resume.training

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/** Releases the owner and opens the delete sheet. */
class TrainingActionCallback(
    private val owner: FocusManager,
    private val editable: MutableState<TrainingBottomSheet>
) : () -> Unit {
    /**
     * Clears focus first, then setting DELETE shows the delete sheet.
     */
    override fun invoke() {
        owner.clearFocus(false)
        editable.value = TrainingBottomSheet.DELETE
    }
}
