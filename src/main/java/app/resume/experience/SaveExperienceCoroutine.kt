/*
 * Deletes the experience through the ViewModel and reacts to the returned Result. On success it
 * closes the sheet, pops the current back stack entry and shows a long success snackbar positioned
 * over the button. On failure it closes the sheet and hands off to showExperienceSnackbar.
 */
package app.resume.experience

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.navigation.NavController
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

suspend fun saveExperienceCoroutine(
    resumeExperienceViewModel: ResumeExperienceViewModel,
    onClose: () -> Unit,
    navController: NavController,
    snackbarHostState: HwSnackbarHostState,
    context: Context
) {
    resumeExperienceViewModel.deleteExperience().also { result ->
        if (result.isSuccess) {
            onClose()
            navController.popBackStack()
            snackbarHostState.showSnackbar(
                message = AnnotatedString(context.getString(R.string.missions_retournees_snackbar_success)),
                icon = R.drawable.support_ic_top_left_snackbar_delete_success,
                duration = SnackbarDuration.Long,
                position = HwSnackbarPosition.OVER_BUTTON,
            )
        }
        // A Result is either a success or a failure, so exactly one of the two branches runs.
        result.exceptionOrNull()?.run {
            onClose()
            showExperienceSnackbar(context, snackbarHostState)
        }
    }
}
