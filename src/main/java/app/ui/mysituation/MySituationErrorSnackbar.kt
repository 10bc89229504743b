/*
 * Shows the generic error text with an error icon through the snackbar host, placed over the
 * button; being suspend, it must be called from a coroutine.
 */
package app.ui.mysituation

import com.beldevan.android.R
import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

suspend fun MySituationErrorSnackbar(
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val errorMessage = context.getString(R.string.error_toast)
    val message = AnnotatedString(errorMessage)
    snackbarHostState.showMessage(
        message = message,
        icon = R.drawable.ic_error,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
