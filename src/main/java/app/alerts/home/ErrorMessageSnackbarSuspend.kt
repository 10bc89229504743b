/*
 * Shows the generic error text with a warning icon as a short snackbar over the bottom bar. This
 * is a suspend call, so non-suspend callers reach it through showErrorMessage, which launches it.
 */
package app.alerts.home

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString

import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

import snackbar.HwSnackbarHostState

suspend fun errorMessageSnackbarSuspend(snackbarHostState: HwSnackbarHostState, context: Context){
  snackbarHostState.showSnackbar(
    AnnotatedString(context.getString(R.string.an_error_occured)),
    icon = R.drawable.circle_warning,
    duration = SnackbarDuration.Short,
    position = HwSnackbarPosition.OVER_BOTTOM_BAR
  )
}
