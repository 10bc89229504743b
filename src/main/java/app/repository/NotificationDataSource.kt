package app.repository

import app.core.LoadResult
import app.notification.model.NotificationItem
import app.offer.model.Offer
import kotlinx.coroutines.flow.StateFlow

/**
 * The notification centre (NotificationsApi) and the local reminders scheduled with WorkManager, as
 * NotificationRepositoryImpl implements them.
 */
interface NotificationDataSource {
    /** Schedules the CV opt-in reminder four days ahead, once per candidate. */
    fun scheduleOptinCvAfterFourDays(userId: Int)

    /** Schedules the "one day without applying" reminder for an offer seen. */
    fun updateItem(offer: Offer, firstName: String)

    /** Whether the notification-centre preview was dismissed. */
    fun getItemsFlow(): StateFlow<Boolean>

    /** Dismisses the notification-centre preview. */
    suspend fun fetchItems()

    /** Loads the notification centre. */
    suspend fun fetchPage(): Result<List<NotificationItem>>

    fun getUnreadFlow(): StateFlow<LoadResult<List<NotificationItem>>>

    /** Schedules the bookmark reminders (three and ten days) for a bookmarked offer. */
    fun setItemStatus(offerId: Int, companyName: String)

    /** Cancels the bookmark reminders of an offer no longer bookmarked. */
    fun removeItem(offerId: Int)

    /** Marks notifications as read. */
    suspend fun deleteItems(list: List<String>): Result<Unit>

    /** Schedules the "one day after applying" reminder. */
    fun markRead(offer: Offer)

    /** Deletes notifications. */
    suspend fun dismissItems(list: List<String>): Result<Unit>

    /** The number of unread notifications. */
    fun getCenterState(): NotificationRepositoryImpl.UnreadCountFlow
}
