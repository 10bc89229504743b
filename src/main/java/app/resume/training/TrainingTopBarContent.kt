/*
 * Shows the close button that leads the training edition top bar. Its click handler is a
 * TrainingCloseCallback built from the focus manager, view model, navigation controller and shared
 * sheet state. The handler is remembered across recompositions.
 */
package app.resume.training

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.compose.runtime.remember
import app.buttons.HWIconButton
import com.beldevan.android.R

/** Leading top-bar action of the training edition screen. */
class TrainingTopBarContent(
    private val callbackOwner: FocusManager,
    private val viewModel: TrainingEditionViewModel,
    private val stateHolder: NavController,
    private val actionState: MutableState<TrainingBottomSheet>
) {
    @Composable
    operator fun invoke(receiver: BoxScope) {
        // The keys are callbackOwner, viewModel and stateHolder, not actionState, so a new
        // actionState alone does not rebuild the callback.
        HWIconButton(
            onClick = remember(
                callbackOwner,
                viewModel,
                stateHolder
            ) { TrainingCloseCallback(callbackOwner, viewModel, stateHolder, actionState) }
        ) {
            // The back_description string is used as the icon's content description.
            Icon(painterResource(R.drawable.hw_ic_close), stringResource(R.string.back_description))
        }
    }
}
