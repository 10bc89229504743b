/*
 * Turns an alert error event into a localized message and shows it in a short snackbar above the
 * bottom bar. The exception type of the error picks the string resource. UpsertAlertResultHandler
 * builds this object for each Error event and launches invoke on the main dispatcher.
 */
package app.alert.upsert

import alerts3.UpsertAlertViewModel
import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.exception.alert.AlertDeleteException
import com.beldevan.android.exception.alert.AlertNotFoundException
import com.beldevan.android.exception.alert.AlertSaveException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

class ShowErrorSnackbarCoroutine(
        private val errorState: UpsertAlertViewModel.UiEvent,
        private val context: Context,
        private val snackbarHostState: HwSnackbarHostState
) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless given an Error. The result handler only passes
        // Error.
        val error = (errorState as UpsertAlertViewModel.UiEvent.Error).error
        val resources = context.resources
        // Only the three alert exception types get their own text, and any other error falls back
        // to the validation message. For example, an AlertSaveException shows modify_alert_error.
        val text = when (error) {
            is AlertNotFoundException -> resources.getString(R.string.no_more_alert)
            is AlertDeleteException -> resources.getString(R.string.error_delete_alert)
            is AlertSaveException -> resources.getString(R.string.modify_alert_error)
            else -> resources.getString(R.string.message_alert_error_validation)
        }
        snackbarHostState.showMessage(
                message = AnnotatedString(text),
                icon = R.drawable.ic_popover_7,
                duration = SnackbarDuration.Short,
                position = HwSnackbarPosition.OVER_BOTTOM_BAR
        )
    }
}
