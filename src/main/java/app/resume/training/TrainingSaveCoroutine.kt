/*
 * Saves the training through the view model, then navigates back on success or shows the error
 * snackbar on failure.
 */
package app.resume.training

import android.content.Context
import navigation.NavController2
import snackbar.HwSnackbarHostState

/** Saves the training and leaves the screen, or shows the error snackbar. */
private class TrainingSaveCoroutine(
    private val viewModel: TrainingEditionViewModel,
    private val stateHolder: NavController2,
    private val context: Context,
    private val snackbarHost: HwSnackbarHostState
) {
    suspend operator fun invoke() {
        // fold runs exactly one branch, so the screen is left only after a successful save.
        viewModel.saveTraining().fold(
            onSuccess = {
                stateHolder.navigateBack()
            },
            onFailure = {
                showSnackbar(context = context, snackbarHost = snackbarHost)
            },
        )
    }
}
