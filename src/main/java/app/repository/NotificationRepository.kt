package app.repository

/**
 * Dismissed offers are tracked by offer id.
 */
interface NotificationRepository {
    suspend fun storeDismissedIds(ids: List<Int>): String

    suspend fun fetchDismissPreview(offerId: Int): List<Int>

    suspend fun fetchDismissStatus(offerId: Int): Boolean

    fun isDismissed(offerId: Int): Boolean

}
