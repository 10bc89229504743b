/*
 * Shows the generic success text with a success icon, positioned over the bottom bar; the error
 * snackbar in this package uses the over-button position instead.
 */
package app.ui.mysituation

import com.beldevan.android.R
import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

suspend fun MySituationSuccessSnackbar(
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val successMessage = context.getString(R.string.success_toast)
    val message = AnnotatedString(successMessage)
    snackbarHostState.showMessage(
        message = message,
        icon = R.drawable.ic_success,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR
    )
}
