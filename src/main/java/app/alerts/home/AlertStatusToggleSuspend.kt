/*
 * Records the activate or desactivate tracking event for a switch change, then asks the view model
 * to set the alert's active status. The event is sent before the id is checked, so it goes out
 * even when a null alertId stops the call with only a log entry. A failed change shows the error
 * snackbar but is not logged.
 */
package app.alerts.home

import alerts3.AlertsHomeViewModel as AlertsViewModel

import android.content.Context

import com.beldevan.android.exception.alert.AlertIdNullException
import com.beldevan.android.tracking.models.TrackingParam

import alerts2.Alert

import snackbar.HwSnackbarHostState

import timber.log.Timber

import app.tracking2.Tracking as EventTracker

suspend fun alertStatusToggleSuspend(
  alertStatus: Boolean,
  alert: Alert,
  viewModel: AlertsViewModel,
  context: Context,
  snackbarHostState: HwSnackbarHostState
) {
  EventTracker.trackEvent(
    "alert_status",
    mapOf(TrackingParam.EVENT_INFO.value to if (alertStatus) "activate" else "desactivate")
  )
  val alertIdActive = alert.alertId ?: run {
    Timber.e(AlertIdNullException())
    return
  }
  val res = viewModel.changeActiveStatus(alertIdActive, alertStatus)
  res.onFailure {
    showErrorMessage(context, snackbarHostState)
  }
}
