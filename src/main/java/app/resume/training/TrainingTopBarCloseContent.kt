/*
 * Shows the top bar's delete button only for a training that already has an id, so a new training
 * gets no delete action. Clicking it runs a TrainingActionCallback, which clears focus and then
 * sets the shared sheet state to DELETE.
 */
package app.resume.training

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.remember
import app.buttons.HWIconButton
import com.beldevan.android.R

/** Delete action of the top bar, shown only for an existing training. */
class TrainingTopBarCloseContent(
    private val viewModel: TrainingEditionViewModel,
    private val callbackOwner: FocusManager,
    private val actionState: MutableState<TrainingBottomSheet>
) {
    @Composable
    operator fun invoke(receiver: BoxScope) {
        // The id is checked again on every composition. When it is null, nothing is emitted.
        if (viewModel.getTrainingState().id != null) {
            HWIconButton(
                onClick = remember(callbackOwner) {
                    // Only callbackOwner is a remember key, so the callback keeps the actionState
                    // it captured first.
                    TrainingActionCallback(
                        callbackOwner,
                        actionState
                    )
                }
            ) {
                // The delete_icon string serves as the icon's content description.
                Icon(painterResource(R.drawable.hw_ic_delete), stringResource(R.string.delete_icon))
            }
        }
    }
}
