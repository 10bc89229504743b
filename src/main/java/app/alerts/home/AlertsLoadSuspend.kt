/*
 * Asks the view model's repository to fetch counts; nothing is returned, and failures are not
 * caught here.
 */
package app.alerts.home

import alerts3.AlertsHomeViewModel as AlertsViewModel

suspend fun alertsLoadSuspend(viewModel: AlertsViewModel){
  viewModel.alertsRepository.fetchCounts()
}
