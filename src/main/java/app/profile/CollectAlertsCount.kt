/*
 * Mirrors the size of each emitted alert list into the home screen's alert count.
 */
package app.profile

import alerts2.Alert
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update

/**
 * A shared flow never completes, so this only ends when its coroutine is cancelled.
 */
suspend fun MyProfileHomeViewModel.collectAlertsCount(
    alertsCountFlow: SharedFlow<List<Alert>>,
) {
    alertsCountFlow
        .collect { alerts ->
            uiState.update {
                it.copy(
                    countAlerts = alerts.size,
                )
            }
        }
}
