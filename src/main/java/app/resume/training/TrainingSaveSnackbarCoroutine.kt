package app.resume.training

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

/**
 * Deletes the training. On success closes the sheet, leaves the screen and confirms in a snackbar;
 * on failure closes the sheet and shows the error snackbar.
 */
class TrainingSaveSnackbarCoroutine(
    private val viewModel: TrainingEditionViewModel,
    private val onSaved: () -> Unit,
    private val stateHolder: NavController,
    private val snackbarHost: HwSnackbarHostState,
    private val context: Context
) {
    /**
     * onSaved runs in both branches, so the sheet closes whether or not the delete succeeds; on
     * success it runs before navigateBack.
     */
    suspend operator fun invoke() {
        // Exactly one branch runs, depending on the result of deleteTraining.
        viewModel.deleteTraining().fold(
            onSuccess = {
                onSaved()
                stateHolder.popBackStack()
                snackbarHost.showSnackbar(
                    message = AnnotatedString(context.getString(R.string.feed_saved)),
                    icon = R.drawable.hw_ic_ok,
                    duration = SnackbarDuration.Long,
                    position = HwSnackbarPosition.OVER_BUTTON,
                )
            },
            onFailure = {
                onSaved()
                showSnackbar(ctx = context, snackbarHostState = snackbarHost)
            },
        )
    }
}
