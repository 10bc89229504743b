/*
 * Shows a short success snackbar through HwSnackbarHostState, with a message built from two string
 * resources read via the given Context. Because show is a suspend function, callers need a
 * coroutine scope.
 */
package app.bounce.selvenix

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import snackbar.HwSnackbarHostState

import android.content.Context

import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

class SendCvSuccessSnackbar(
    private val viewModel: HwSnackbarHostState,
    private val context: Context
) {

    suspend fun show() {
        val snackbarMessage = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(context.resources.getString(R.string.snackbar_send_cv_success_title))
            }
            // The newline is appended outside the bold span, so only the title is bold and the
            // description starts on its own line.
            append("\n")

            append(context.resources.getString(R.string.snackbar_send_cv_success_description))
        }

        // Passes the filled heart icon, a short duration and the position over the button
        // alongside the styled message.
        viewModel.showSnackbar(
            message = snackbarMessage,
            icon = R.drawable.accent_heart_filled24,
            duration = SnackbarDuration.Short,
            position = HwSnackbarPosition.OVER_BUTTON
        )
    }
}
