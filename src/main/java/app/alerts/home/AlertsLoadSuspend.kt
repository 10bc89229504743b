package app.alerts.home

import alerts.AlertsViewModel

suspend fun alertsLoadSuspend(viewModel: AlertsViewModel){
  // Goes straight to the repository; no snackbar is shown here on failure.
  viewModel.repository.load()
}
