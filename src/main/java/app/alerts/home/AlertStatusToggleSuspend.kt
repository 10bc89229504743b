package app.alerts.home

import alerts.AlertsViewModel

import android.content.Context

import com.beldevan.android.exception.alert.AlertIdNullException
import com.beldevan.android.tracking.models.TrackingParam

import alerts2.Alert

import snackbar.HwSnackbarHostState

import timber.log.Timber

import tracking.EventTracker

suspend fun alertStatusToggleSuspend(
  alertStatus: Boolean,
  alert: Alert,
  viewModel: AlertsViewModel,
  context: Context,
  snackbarHostState: HwSnackbarHostState
) {
  // Tracked before the id check, so toggles on alerts without an id are still counted.
  EventTracker.trackEvent(
    "alert_status",
    mapOf(TrackingParam.EVENT_INFO.value to if (alertStatus) "activate" else "desactivate")
  )
  val alertIdActive = alert.id ?: run {
    Timber.e(AlertIdNullException())
    return
  }
  val res = viewModel.changeAlertStatus(alertIdActive, alertStatus)
  // Only failures give feedback; success shows nothing here.
  res.onFailure {
    showErrorMessage(context, snackbarHostState)
  }
}
