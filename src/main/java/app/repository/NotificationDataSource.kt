package app.repository

import app.core.LoadResult
import app.notification.model.NotificationItem
import app.offer.model.Offer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The notification centre and the local reminders, as NotificationRepositoryImpl implements them.
 */
interface NotificationDataSource {
    fun scheduleOptinCvAfterFourDays(userId: Int)
    fun updateItem(offer: Offer, firstName: String)
    fun getItemsFlow(): StateFlow<Boolean>
    suspend fun fetchItems()
    suspend fun fetchPage(): Result<List<NotificationItem>>
    fun getUnreadFlow(): StateFlow<LoadResult<List<NotificationItem>>>
    fun setItemStatus(offerId: Int, companyName: String)
    fun removeItem(offerId: Int)
    suspend fun deleteItems(list: List<String>): Result<Unit>
    fun markRead(offer: Offer)
    suspend fun dismissItems(list: List<String>): Result<Unit>
    fun getCenterState(): Flow<Int>
}
