/*
 * Asks the view model to refresh; if the returned Result is a failure, it logs the exception and
 * shows the error snackbar, and a success needs no action.
 */
package app.alerts.home

import alerts3.AlertsHomeViewModel as AlertsViewModel

import android.content.Context

import snackbar.HwSnackbarHostState

import timber.log.Timber

suspend fun refreshAlertsSuspend(
  viewModel: AlertsViewModel,
  context: Context,
  snackbarHostState: HwSnackbarHostState
){
  val res = viewModel.refresh()
  res.onFailure {
    Timber.e(it)
    showErrorMessage(context, snackbarHostState)
  }
}
