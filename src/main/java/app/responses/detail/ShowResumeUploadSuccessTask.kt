/*
 * Builds and shows a short success snackbar for an uploaded resume from the response currently
 * held in uploadState. It contains a bold title line, a newline, then a body chosen by whether
 * that response is anonymous.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.State
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.offer.response.OfferResponse
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

class ShowResumeUploadSuccessTask(
    private val uploadState: State<OfferResponse?>,
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // The state is read once, at invoke time. If it is null at that moment the task returns
        // silently and no snackbar appears.
        val offerResponse = uploadState.value ?: return

        val message = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(context.resources.getString(R.string.snackbar_upload_resume_success_title))
            }
            append("\n")
            // Anonymous responses get a generic body. Others get the legal-body string with the
            // company name substituted as its format argument.
            if (offerResponse.isAnonymous) {
                append(context.resources.getString(R.string.snackbar_upload_resume_success_anonymous))
            } else {
                append(
                    context.resources.getString(
                        R.string.snackbar_upload_resume_success_legal,
                        offerResponse.companyName
                    )
                )
            }
        }

        snackbarHost.showSnackbar(
            message = message,
            icon = R.drawable.ic_circle_ok,
            duration = SnackbarDuration.Short,
            position = HwSnackbarPosition.OVER_BUTTON,
        )
    }
}
