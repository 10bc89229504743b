package app.resume.training

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.buttons.HWIconButton
import app.support.ScopeReceiver
import com.beldevan.android.R
import navigation.NavController2

/** Leading top-bar action of the training edition screen. */
private class TrainingTopBarContent(
    private val callbackOwner: ExperienceCallback,
    private val viewModel: TrainingEditionViewModel,
    private val stateHolder: NavController2,
    private val actionState: MutableState<TrainingSheetType>
) {
    @Composable
    operator fun invoke(receiver: ScopeReceiver) {
        // The close callback is rebuilt only when the owner, view model or nav controller changes;
        // otherwise one instance is kept.
        HWIconButton(
            onClick = remember(
                callbackOwner,
                viewModel,
                stateHolder
            ) { TrainingCloseCallback(callbackOwner, viewModel, stateHolder, actionState) },
            icon = R.drawable.hw_ic_close
        )
    }
}
