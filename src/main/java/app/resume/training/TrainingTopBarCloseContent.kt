package app.resume.training

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.buttons.HWIconButton
import app.support.ScopeReceiver
import com.beldevan.android.R

/** Delete action of the top bar, shown only for an existing training. */
private class TrainingTopBarCloseContent(
    private val viewModel: TrainingEditionViewModel,
    private val callbackOwner: ExperienceCallback,
    private val actionState: MutableState<TrainingSheetType>
) {
    @Composable
    operator fun invoke(receiver: ScopeReceiver) {
        // A training without an id has not been saved yet, so no delete button is shown for it.
        if (viewModel.errorState.id != null) {
            HWIconButton(
                onClick = remember(callbackOwner) {
                    // Rebuilt only when the owner changes.
                    TrainingActionCallback(
                        callbackOwner,
                        actionState
                    )
                },
                icon = R.drawable.hw_ic_delete
            )
        }
    }
}
