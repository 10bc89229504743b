/*
 * Reports whether a survey response was sent, using a bottom-positioned snackbar. A true sent flag
 * shows a short confirmation with an ok icon. A false one shows the generic error with a warning
 * icon.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

class SurveyResponseSentTask(
    private val sent: Boolean,
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // The failure branch passes no duration, so it uses the host's default, while the success
        // branch is explicitly Short.
        if (!sent) {
            snackbarHost.showSnackbar(
                message = AnnotatedString(context.getString(R.string.snackbar_old_error_generic)),
                icon = R.drawable.ic_circle_warning,
                position = HwSnackbarPosition.BOTTOM,
            )
        } else {
            snackbarHost.showSnackbar(
                message = AnnotatedString(context.getString(R.string.response_survey_snackbar_confirmation_success)),
                icon = R.drawable.ic_circle_ok,
                duration = SnackbarDuration.Short,
                position = HwSnackbarPosition.BOTTOM
            )
        }
    }
}
