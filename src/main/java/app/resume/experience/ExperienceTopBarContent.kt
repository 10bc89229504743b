/*
 * Supplies the experience editor's top-bar action: an icon button that clears focus and switches
 * the bottom-sheet mode to DELETE.
 */
package app.resume.experience

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import app.buttons.HWIconButton as ActionIconButton

class ExperienceTopBarContent(
    private val viewModel: ResumeExperienceViewModel,
    private val onDismiss: FocusManager,
    private val mode: MutableState<ExperienceBottomSheet>
) {
    // Top bar actions: the icon is only shown for an experience that already exists
    @Composable
    operator fun invoke(topBarScope: Any) {
        val currentState = viewModel.getFormState()
        if (currentState.id != null) {
            // Focus is released before the mode becomes DELETE, so no field stays focused while
            // the delete sheet opens. The click lambda is remembered per FocusManager.
            val onClick = remember(onDismiss) { { onDismiss.clearFocus(); mode.value = ExperienceBottomSheet.DELETE } }
            ActionIconButton(
                onClick = onClick,
                content = ResumeEditComposables.secondaryIconContent
            )
        }
    }
}
