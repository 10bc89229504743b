/*
 * Shows the short success snackbar after a resume is generated, with the success string and check
 * icon. It sits at the bottom position, while the error snackbar goes over the bottom bar.
 */
package app.milenia.preview

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState
import androidx.compose.material3.SnackbarDuration

suspend fun showSuccessSnackbarContinuation(
    snackbarHostState: HwSnackbarHostState,
    context: Context,
) {
    snackbarHostState.showSnackbar(
        message = AnnotatedString(context.getString(R.string.resume_preview_generation_success)),
        icon = R.drawable.ic_check_round_circle_16,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.BOTTOM,
    )
}
