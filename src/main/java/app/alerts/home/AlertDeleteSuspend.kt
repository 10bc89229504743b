/*
 * Deletes one alert through the view model and returns true only when the delete succeeds. A null
 * id or a failed delete logs an error, shows the shared error snackbar and returns false. A
 * success records the alert_deleted tracking event and shows a short confirmation snackbar over
 * the bottom bar.
 */
package app.alerts.home

import alerts3.AlertsHomeViewModel as AlertsViewModel

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString

import com.beldevan.android.R
import com.beldevan.android.exception.alert.AlertIdNullException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import snackbar.HwSnackbarHostState

import timber.log.Timber

import app.tracking2.Tracking as EventTracker

suspend fun alertDeleteSuspend(
  id: Int?,
  viewModel: AlertsViewModel,
  context: Context,
  snackbarHostState: HwSnackbarHostState
): Boolean {
  id?.let {
    val res = viewModel.deleteAlert(it)

    // fold makes both branches produce the Boolean that is returned, so a failure gives false and
    // a success gives true.
    return res.fold(
      onFailure = { error ->
        Timber.e(error)
        showErrorMessage(context, snackbarHostState)
        false
      },
      onSuccess = {
        EventTracker.trackEvent("alert_deleted")

        CoroutineScope(Dispatchers.Main).launch {
          // Launched on a new main-thread scope, so true is returned without waiting for the
          // snackbar.
          snackbarHostState.showSnackbar(
            AnnotatedString(context.getString(R.string.alert_deleted)),
            duration = SnackbarDuration.Short,
            position = HwSnackbarPosition.OVER_BOTTOM_BAR
          )
        }
        true
      }
    )
  } ?: run {
    Timber.e(AlertIdNullException())
    showErrorMessage(context, snackbarHostState)
    return false
  }
}
