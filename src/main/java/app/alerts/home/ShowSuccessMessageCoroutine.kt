/*
 * Suspends while showing a short success snackbar above the bottom bar. The snackbar has a filled
 * success icon, and its text is loaded from a numeric string resource id through the given
 * context.
 */
package app.alerts.home

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import snackbar.HwSnackbarHostState
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

suspend fun showSuccessDismissMessage(context: Context, snackbarHostState: HwSnackbarHostState) {
    snackbarHostState.showSnackbar(
        AnnotatedString(context.getString(2131755037)),
        icon = com.beldevan.android.R.drawable.ic_success_filled,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR,
    )
}
