/*
 * Invoking it suspends while the alerts repository refreshes its counts.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope

internal class SaveAlertCoroutine(private val alertsRepository: AlertsRepositoryImpl) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        alertsRepository.fetchCounts()
    }
}
