/*
 * Shows the success_delete_alert string in a short snackbar at the bottom with the notification
 * icon. UpsertAlertResultHandler launches it on the main dispatcher when it receives a Deleted
 * event.
 */
package app.alert.upsert

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

class ShowSavedSnackbarCoroutine(
        private val snackbarHostState: HwSnackbarHostState,
        private val context: Context
) {
    suspend operator fun invoke() {
        val text = context.getString(R.string.success_delete_alert)
        snackbarHostState.showMessage(
                message = AnnotatedString(text),
                icon = R.drawable.ic_notif_popover_1,
                duration = SnackbarDuration.Short,
                position = HwSnackbarPosition.BOTTOM
        )
    }
}
