/*
 * Builds one of two bottom-sheet bodies, chosen by kind. Kind 0 shows a confirmation for
 * cancelling experience edits, with yes and cancel actions built from the close callback and
 * either the experience view model or the nav controller. Any other kind lists training schools
 * for a TrainingEditionViewModel and sends selections through an ActionDispatcher. The holder is
 * cast to NavController2 for kind 0 and to MutableState otherwise, so its type must match the
 * kind.
 */
package app.resume.experience

import alerts.ActionDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import app.alerts.home.DispatchActionLambda
import app.navigation.NavController2
import app.rating.ReferentialListSheet
import app.resume.training.TrainingEditionViewModel
import referential.ComposeErrors
import app.lambdas.ScreenActionTask
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem

class SheetContentFactory(
    private val owner: ViewModel,
    private val holder: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke(sheetScope: Any, onClose: () -> Unit) {
        when (kind) {
            0 -> {
                val title = stringResource(id = R.string.experience_edition_cancellation_title)
                val message = stringResource(id = R.string.experience_edition_cancellation)
                val viewModel = owner as ResumeExperienceViewModel
                // Both dialog actions are remembered against the values they capture, so the
                // confirmation keeps stable callbacks across recompositions.
                val onYesClicked = remember(onClose, viewModel) { ScreenActionTask(1, onClose, viewModel) }
                val navController = holder as NavController2
                val onCancelClicked = remember(onClose, navController) { DispatchActionLambda(1, onClose, navController) }
                ComposeErrors.showConfirmation(
                    title = title,
                    message = message,
                    onYesClicked = onYesClicked,
                    onCancelClicked = onCancelClicked,
                    onDismiss = onClose
                )
            }
            else -> {
                val title = stringResource(id = R.string.training_school)
                val vm = owner as TrainingEditionViewModel
                val selected = vm.selectedReferential.value
                // The single current selection becomes a one-item list, or an empty list when
                // nothing is chosen.
                val selectedList: List<ReferentialItem> = if (selected != null) listOf(selected) else emptyList()
                // The dispatcher is keyed only on vm; holder is fixed for this instance, so the
                // dispatcher always receives the same state.
                val listener = remember(vm) { ActionDispatcher(1, vm, holder as MutableState<*>) }
                ReferentialListSheet(
                    title = title,
                    items = vm.referentialItems,
                    selectedItems = selectedList,
                    onDismiss = onClose,
                    onItemSelected = listener
                )
            }
        }
    }
}
