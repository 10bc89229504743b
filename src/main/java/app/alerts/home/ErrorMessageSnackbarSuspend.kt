package app.alerts.home

import android.content.Context

import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString

import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

import snackbar.HwSnackbarHostState

suspend fun errorMessageSnackbarSuspend(snackbarHostState: HwSnackbarHostState, context: Context){
  // Shared generic error snackbar: short duration, warning icon, placed over the bottom bar.
  snackbarHostState.showSnackbar(
    AnnotatedString(context.getString(R.string.an_error_occured)),
    iconDrawable = R.drawable.circle_warning,
    style = SnackbarDuration.Short,
    position = HwSnackbarPosition.OVER_BOTTOM_BAR
  )
}
