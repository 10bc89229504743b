/*
 * Shows the upload-confirmation snackbar over the button, with text loaded from resources.
 */
package bririmex

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

class ShowUploadSuccessCoroutine(
    private val snackbarHostState: HwSnackbarHostState,
    private val context: Context
) {
    suspend fun run() {
        // The string is resolved when run executes, using the context passed in, so it follows
        // that context's current configuration.
        val uploadMessage = context.getString(R.string.resume_upload_confirmation_message)
        snackbarHostState.showSnackbar(
            message = AnnotatedString(uploadMessage),
            icon = R.drawable.ic_report_red,
            position = HwSnackbarPosition.OVER_BUTTON
        )
    }
}
