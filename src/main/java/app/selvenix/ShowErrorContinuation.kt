/*
 * Shows the message as an AnnotatedString in a snackbar placed over the button, suspending for as
 * long as showSnackbar does.
 */
package app.selvenix

import androidx.compose.ui.text.AnnotatedString
import snackbar.HwSnackbarHostState as HwSnackbarState
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

internal suspend fun showError(
    impressions: HwSnackbarState,
    message: String
) {
    impressions.showSnackbar(
        message = AnnotatedString(message),
        icon = 2131165401,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
