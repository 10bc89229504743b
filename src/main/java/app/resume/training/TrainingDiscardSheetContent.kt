/*
 * Asks whether to discard pending training changes and routes the three possible answers. Discard
 * builds a DiscardChangesAction from onClose and the view model. Keep builds a
 * CloseAndNavigateAction from onClose and the navigation controller. Dismissing the sheet only
 * calls onClose.
 */
package app.resume.training

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.resume.actions.DiscardChangesAction
import app.resume.navigation.CloseAndNavigateAction
import app.ui.compose.ConfirmationSheetContent
import com.beldevan.android.R
import navigation.NavController2

/** Sheet asking whether to discard the pending changes. */
private class TrainingDiscardSheetContent(
    private val viewModel: TrainingEditionViewModel,
    private val stateHolder: NavController2
) {
    @Composable
    operator fun invoke(scope: BottomSheetScope, onClose: () -> Unit) {
        ConfirmationSheetContent(
            title = stringResource(R.string.resume_discard_changes_title),
            text = stringResource(R.string.resume_discard_changes_text),
            onDiscard = remember(onClose, viewModel) {
                // The action is created once and reused until onClose or viewModel changes.
                DiscardChangesAction(
                    1,
                    onClose,
                    viewModel
                )
            },
            onKeep = remember(stateHolder, onClose) {
                // The action is recreated only when stateHolder or onClose changes.
                CloseAndNavigateAction(onClose, stateHolder, 1)
            },
            onDismiss = onClose,
        )
    }
}
