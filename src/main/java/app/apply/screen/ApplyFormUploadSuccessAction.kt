/*
 * Confirms a successful CV upload with a short snackbar above the button, using the localized text
 * from resources.
 */
package app.apply.screen

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

class ApplyFormUploadSuccessAction(private val snackbarHostState:HwSnackbarHostState,
                                   private val context:Context) {

    suspend operator fun invoke() {

        // No action label is passed and the result is not read, so nothing follows the message.
        snackbarHostState.showSnackbar(
            androidx.compose.ui.text.AnnotatedString(context.getString(R.string.apply_form_upload_cv_succeeded)),
            icon = R.drawable.ic_cross,
            duration = SnackbarDuration.Short,
            position = HwSnackbarPosition.OVER_BUTTON
        )

    }

}
