/*
 * Shows the personal-info update confirmation as a snackbar with a confirmation icon at
 * OVER_BOTTOM_BAR. It passes no action label and ignores the returned result.
 */
package app.calrezo

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

suspend fun showSuccessMessage(snackbarHostState: SnackbarHostState, context: Context) {
    val message = context.getString(R.string.personal_infos_update_message)

    snackbarHostState.showSnackbar(
        AnnotatedString(message),
        icon = R.drawable.ic_confirmation,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR
    )
}
