/*
 * Each invocation calls fetchCounts on the alerts repository, and whatever it returns is
 * discarded.
 */
package app.repository

internal class ToggleAlertStatusAction(
    private val alertsRepository: AlertsRepositoryImpl,
) {
    suspend operator fun invoke() {
        alertsRepository.fetchCounts()
    }
}
