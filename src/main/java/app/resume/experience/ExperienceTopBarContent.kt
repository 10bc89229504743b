package app.resume.experience

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.buttons.ActionIconButton
import app.callbacks.ExperienceCallback
import app.offers.detail.OfferDetailNavigation

class ExperienceTopBarContent(
    private val viewModel: ResumeExperienceViewModel,
    private val onDismiss: ExperienceCallback,
    private val mode: MutableState<EditionMode>
) {
    // Top bar actions: the icon is only shown for an experience that already exists
    @Composable
    operator fun invoke(topBarScope: Any) {
        val currentState = viewModel.getFormState()
        if (currentState.id != null) {
            val onClick = remember(onDismiss) { OfferDetailNavigation(1, onDismiss, mode) }
            ActionIconButton(
                icon = ResumeEditComposables.secondaryIconContent,
                onClick = onClick
            )
        }
    }
}
