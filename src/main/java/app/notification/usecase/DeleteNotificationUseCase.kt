package app.notification.usecase

import viewmodel.AppViewModelFactory as NotificationHelper
import app.repository.NotificationDataSource

/**
 * Supprime la notification via le repository puis l'annule dans la barre de notifications
 * si son identifiant est numérique
 */
class DeleteNotificationUseCase(
    private val notificationRepository: NotificationDataSource,
    private val notificationHelper: NotificationHelper,
) {

    suspend operator fun invoke(notificationId: String): Result<Unit> {
        val result = notificationRepository.dismissItems(listOf(notificationId))
        result.onSuccess {
            // Non-numeric ids are still dismissed in the repository; only the cancel of the system
            // notification is skipped for them.
            val notificationIdInt = notificationId.toIntOrNull() ?: return@onSuccess
            notificationHelper.notificationManager.cancel(notificationIdInt)
        }
        return result
    }
}
