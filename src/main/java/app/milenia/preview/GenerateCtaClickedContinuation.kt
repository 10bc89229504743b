/*
 * Runs resume generation from the preview's validate button and reports the outcome: on success it
 * calls the caller's callback and then shows the success snackbar, and on failure it shows a short
 * error snackbar over the bottom bar.
 */
package app.milenia.preview

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState
import androidx.compose.material3.SnackbarDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun HelloworkResumePreviewViewModel.generateCtaClickedContinuation(
    onResumeGenerated: () -> Unit,
    snackbarHostState: HwSnackbarHostState,
    context: Context,
) {
    val result = generateHelloworkResume()
    if (!result.isFailure) {
        onResumeGenerated()
        // This is launched rather than awaited, so this function returns without waiting for the
        // success snackbar.
        CoroutineScope(Dispatchers.Main).launch {
            showSuccessSnackbarContinuation(snackbarHostState, context)
        }
    }
    if (result.isFailure) {
        snackbarHostState.showSnackbar(
            message = AnnotatedString(context.getString(R.string.resume_preview_generation_error)),
            icon = R.drawable.ic_warning_circle_16,
            duration = SnackbarDuration.Short,
            position = HwSnackbarPosition.OVER_BOTTOM_BAR,
        )
    }
}
