/*
 * Shows a short warning snackbar, placed over the button, with the fixed localized resume-sheet
 * error text. It takes no input apart from the host and context, so every call shows the same
 * message.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

class OpenResumeResponseSheetTask(
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
) {
    suspend operator fun invoke() {
        snackbarHost.showSnackbar(
            message = AnnotatedString(context.getString(R.string.response_detail_resume_sheet_error)),
            icon = R.drawable.ic_circle_warning,
            duration = SnackbarDuration.Short,
            position = HwSnackbarPosition.OVER_BUTTON,
        )
    }
}
