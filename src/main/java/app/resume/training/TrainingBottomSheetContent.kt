/*
 * Renders the delete confirmation sheet of the training edition screen and runs the delete on the
 * coroutine scope it was given. The sheet is disabled while the view model reports a delete in
 * progress. Confirming launches TrainingSaveSnackbarCoroutine, which calls onClose whether the
 * delete succeeds or fails. On success it also pops the back stack and shows a confirmation
 * snackbar; on failure it shows the error snackbar.
 */
package app.resume.training

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.ColumnScope
import androidx.navigation.NavController
import app.ui.autocomplete.DeleteConfirmationContent
import com.beldevan.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState

/** Delete confirmation sheet of the training edition screen. */
class TrainingBottomSheetContent(
    private val viewModel: TrainingEditionViewModel,
    private val coroutineScope: CoroutineScope,
    private val stateHolder: NavController,
    private val snackbarHost: HwSnackbarHostState,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: ColumnScope, onClose: () -> Unit) {
        // When isDeleting is true, enabled = false is passed to the confirmation content.
        val isDeleting = viewModel.isDeleting.value
        // Each callback is remembered under its captured values, so the same lambda is reused
        // until one of those values changes.
        DeleteConfirmationContent(
            deletionTitle = stringResource(R.string.resume_training_delete_confirmation),
            enabled = !isDeleting,
            goBack = remember(onClose) { { onClose() } },
            onDelete = remember(
                coroutineScope,
                viewModel,
                onClose,
                snackbarHost,
                stateHolder,
                context
            ) {
                // The delete gets the sheet's onClose, so it can close this sheet.
                {
                    // The click handler only starts the job and returns; the suspend delete runs
                    // for as long as coroutineScope lives.
                    coroutineScope.launch {
                        // A new coroutine object is built for each confirmation click.
                        TrainingSaveSnackbarCoroutine(viewModel, onClose, stateHolder, snackbarHost, context)()
                    }
                }
            }
        )
    }
}
