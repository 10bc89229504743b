/*
 * Schedules local reminder notifications through a work scheduler and keeps the
 * notification-center list in a shared state flow. The reminders are one-time work requests with
 * input data and delays from nextTriggerDelayMillis. They are enqueued under unique names, and
 * other names are first checked or cancelled so that apply and bookmark reminders replace each
 * other. notificationsState is set to loading by fetchPage and rewritten by deleteItems and
 * dismissItems after their API calls, and UnreadCountFlow turns each of its emissions into a
 * count. optinCvState mirrors a stored flag, read at construction and again by fetchItems.
 */
package app.repository

import timber.log.Timber
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import api.NotificationsApi
import app.core.CoroutineDispatcherProvider
import app.core.LoadResult
import app.datastore.DataStorage
import app.notification.model.NotificationItem
import app.offer.model.Offer
import app.services.WorkScheduler
import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import com.beldevan.android.services.workers.NotificationOneDayAfterApplyWorker
import com.beldevan.android.services.workers.NotificationOneDayWithoutApplyWorker
import com.beldevan.android.services.workers.NotificationOptinCvWorker
import com.beldevan.android.services.workers.NotificationTenDaysAfterBookmarkWorker
import com.beldevan.android.services.workers.NotificationThreeDaysAfterBookmarkWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.random.Random

//ONE_DAY_WITHOUT_APPLY
//THREE_DAYS_AFTER_BOOKMARK
//THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS
//TEN_DAYS_AFTER_BOOKMARK
//TEN_DAYS_AFTER_BOOKMARK_MULTIOFFERS
//ONE_DAY_AFTER_APPLY
//OPTIN_CV
class NotificationRepositoryImpl(
    private val dataStorage:     DataStorage,
    internal val notificationsApi: NotificationsApi,
    private val workManager: WorkScheduler,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : NotificationDataSource {

    /**
     * Shared by fetchPage, deleteItems, dismissItems and UnreadCountFlow, and starts as Idle.
     */
    internal val notificationsState     = MutableStateFlow<LoadResult<List<NotificationItem>>>(LoadResult.Idle())
    private val unreadCountFlow        = UnreadCountFlow(notificationsState)
    /**
     * Stays false until refreshOptinCvState has read the stored flag.
     */
    private val optinCvState         = MutableStateFlow(false)

    init {
       // Loads the stored flag off the constructor's thread, so getItemsFlow may report false for
       // a short time after construction.
       CoroutineScope(Dispatchers.IO).launch {
            // initial kick
            refreshOptinCvState()

        }
    }

    /**
     * Acts once per user: the seen flag is stored right after enqueueing, so later calls for the
     * same userId skip scheduling.
     */
    override fun scheduleOptinCvAfterFourDays(userId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!dataStorage.hasUserSeenOptinCvNotification(userId)) {

               val work = OneTimeWorkRequest.Builder(NotificationOptinCvWorker::class.java)
                    .setInitialDelay(
                        nextTriggerDelayMillis(4, 10),
                        TimeUnit.MILLISECONDS
                    )
                    .build()
                // Cancelling by name first removes any earlier OPTIN_CV request, whatever policy
                // enqueueUniqueWork applies.
                workManager.cancelWorkByName("OPTIN_CV")
                workManager.enqueueUniqueWork("OPTIN_CV", work)
                dataStorage.storeUserSeenOptinCvNotification(userId)
            }
        }
    }
    override fun updateItem(offer: Offer, firstName: String){
        val data = mapOf<String, Any?>(
            "offerId" to offer.offerId,
            "companyName" to offer.companyName,
            "firstName" to firstName
        )
        val work = OneTimeWorkRequest.Builder(NotificationOneDayWithoutApplyWorker::class.java)
            .setInitialDelay(
                nextTriggerDelayMillis(1, 11),
                TimeUnit.MILLISECONDS
            )
            .setInputData(Data.Builder().putAll(data).build())
            .build()
        // get() blocks the calling thread until the status future completes.
        val workState = workManager.getWorkStatusFuture("ONE_DAY_AFTER_APPLY")
        // The without-apply reminder is skipped only while an ONE_DAY_AFTER_APPLY request is
        // ENQUEUED. An empty status list makes none() true, so the reminder is scheduled.
        if (workState.get().none {
                it.state == WorkInfo.State.ENQUEUED
            }) {
            workManager.enqueueUniqueWork("ONE_DAY_WITHOUT_APPLY", work)
        }

    }
    override fun getItemsFlow(): StateFlow<Boolean> =
        optinCvState.asStateFlow()

    /**
     * Stores the dismiss flag before refreshing, so optinCvState then emits the newly stored
     * value.
     */
    override suspend fun fetchItems() {
        dataStorage.storeDismissPreviewNotification()
        refreshOptinCvState()
    }

    /**
     * Switches the state to loading, then fetches the notifications on the dispatcher.
     */
    override suspend fun fetchPage(): Result<List<NotificationItem>> {
        notificationsState.update { it.toLoading() }
        return withContext(dispatcherProvider.defaultDispatcher) {
            fetchNotificationCenterList()
        }
    }




    override fun getUnreadFlow(): StateFlow<LoadResult<List<NotificationItem>>> {
        return notificationsState.asStateFlow()
    }

    /**
     * Counts as multi-offer when a single or multi three-day bookmark request is still ENQUEUED.
     * For example, bookmarking offer 5 enqueues a single pair tagged OfferId_5. Bookmarking offer
     * 8 before that fires finds it enqueued, so the single pair is cancelled and a multi pair
     * without tags replaces it.
     */
    override fun setItemStatus(offerId: Int, companyName: String) {
        val data = mutableMapOf<String, Any?>(
            "offerId" to offerId,
            "companyName" to companyName
        )
        val workState = workManager.getWorkStatusFuture("THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS")
        val isMultiOfferCondition = workState.get().any {
            it.state == WorkInfo.State.ENQUEUED
        } || workManager.getWorkStatusFuture("THREE_DAYS_AFTER_BOOKMARK").get().any {
                it.state == WorkInfo.State.ENQUEUED
            }
        // The same isMulti flag goes into the input data of both the three-day and the ten-day
        // workers.
        data["isMulti"] =  isMultiOfferCondition
        // All four names are cancelled, so only the pair built below stays pending and both delays
        // restart from this bookmark.
        workManager.cancelWorkByName("THREE_DAYS_AFTER_BOOKMARK")
        workManager.cancelWorkByName("THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS")

        workManager.cancelWorkByName("TEN_DAYS_AFTER_BOOKMARK")
        workManager.cancelWorkByName("TEN_DAYS_AFTER_BOOKMARK_MULTIOFFERS")

        val workBuilder = OneTimeWorkRequest.Builder(NotificationThreeDaysAfterBookmarkWorker::class.java)
            .setInitialDelay(
                nextTriggerDelayMillis(3, 13),
                TimeUnit.MILLISECONDS
            )
            .setInputData(Data.Builder().putAll(data).build())

        val workBuilder2 = OneTimeWorkRequest.Builder(NotificationTenDaysAfterBookmarkWorker::class.java)
            .setInitialDelay(
                nextTriggerDelayMillis(10, 13),
                TimeUnit.MILLISECONDS
            )
            .setInputData(Data.Builder().putAll(data).build())

        // Only single-offer requests get the tag. Multi-offer requests carry none, so removeItem
        // never matches or cancels them.
        if (!isMultiOfferCondition) {

            workBuilder.addTag("OfferId_${offerId}")
            workBuilder2.addTag("OfferId_${offerId}")
        }
        workManager.enqueueUniqueWork(
            if(isMultiOfferCondition) "THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS" else "THREE_DAYS_AFTER_BOOKMARK",
            workBuilder.build()
        )
        workManager.enqueueUniqueWork(
            if(isMultiOfferCondition) "TEN_DAYS_AFTER_BOOKMARK_MULTIOFFERS" else "TEN_DAYS_AFTER_BOOKMARK",
            workBuilder2.build()
        )

    }


    /**
     * Cancels the single bookmark pair only when an ENQUEUED THREE_DAYS_AFTER_BOOKMARK request
     * carries this offer's tag. The return ends the scan at the first match, and requests for
     * other offers stay untouched.
     */
    override fun removeItem(offerId: Int) {
        val workState = workManager.getWorkStatusFuture("THREE_DAYS_AFTER_BOOKMARK")
        workState.get().forEach{
            if(it.state == WorkInfo.State.ENQUEUED){
               if(it.tags.contains("OfferId_${offerId}")){
                   workManager.cancelWorkByName("THREE_DAYS_AFTER_BOOKMARK")
                   workManager.cancelWorkByName("TEN_DAYS_AFTER_BOOKMARK")
                   return
               }
            }
        }
    }

    override suspend fun deleteItems(list: List<String>): Result<Unit> = withContext(dispatcherProvider.defaultDispatcher) {
        // A failed result is returned unchanged and leaves the state alone. On success, items
        // whose id is in the list become VIEWED and the others keep their status. When the state
        // holds no value, it becomes an empty Success.
        notificationsApi.readNotifications(list).onSuccess {
            // mark the given notifications as viewed in the current list
            notificationsState.value = LoadResult.Success(
                (notificationsState.value.valueOrNull() ?: emptyList()).map { item ->
                    if (item.notificationId in list) item.copy(status = NotificationCenterItemStatus.VIEWED) else item
                }
            )
        }
    }

    override fun markRead(offer: Offer) {
        val data = mapOf<String, Any?>(
            "offerId" to offer.offerId,
            "companyName" to offer.companyName
        )
        // Uses the same one-day, 11 o'clock slot as updateItem.
        val work = OneTimeWorkRequest.Builder(NotificationOneDayAfterApplyWorker::class.java)
            .setInitialDelay(
                nextTriggerDelayMillis(1, 11),
                TimeUnit.MILLISECONDS
            )
            .setInputData(Data.Builder().putAll(data).build())
            .build()

        // Removes the pending without-apply reminder so that it and the after-apply reminder are
        // not both pending for the same offer.
        workManager.cancelWorkByName("ONE_DAY_WITHOUT_APPLY")
       workManager.enqueueUniqueWork("ONE_DAY_AFTER_APPLY", work)

    }

    override suspend fun dismissItems(list: List<String>): Result<Unit> {
        // On failure the error is logged and returned before the state is touched.
        notificationsApi.deleteNotifications(list).onFailure {
            Timber.e(it)
            return Result.failure(it)
        }
        // Each id removes its item from the current list and writes a new Success. If the state
        // holds no value, nothing is written.
        list.forEach { id ->
            notificationsState.value.valueOrNull()?.filterNot { it.notificationId == id }
                ?.let { notificationsState.value = LoadResult.Success(it) }
        }
        return Result.success(Unit)
    }

    /**
     * Returns the same instance on every call, built over notificationsState.
     */
    override fun getCenterState(): UnreadCountFlow = unreadCountFlow

    // ─── Flow that collects unread from inner list ──────────────────────────
    class UnreadCountFlow(
        private val source: MutableStateFlow<LoadResult<List<NotificationItem>>>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            // Each collect subscribes to the source separately, wrapping the downstream collector.
            source.collect(UnreadCountFlow.UnreadCountCollector(collector))
        }

        class UnreadCountCollector(private val downstream: FlowCollector<Int>) :
            FlowCollector<LoadResult<List<NotificationItem>>> {
            override suspend fun emit(value: LoadResult<List<NotificationItem>>) {
                val list = value.valueOrNull()
                // For example, three items with two NOT_VIEWED emit 2. When valueOrNull gives
                // null, 0 is emitted.
                downstream.emit(list?.count { it.status == NotificationCenterItemStatus.NOT_VIEWED } ?: 0)
            }
        }
    }


    suspend fun refreshOptinCvState() {
        // Copies the stored dismiss flag into optinCvState.
        optinCvState.update { dataStorage.getDismissPreviewNotification() }
    }
    companion object {
        /**
         * Returns the milliseconds from now to the given hour, days ahead, moved to Monday when it
         * lands on a weekend. For example, a call on Thursday with days 3 lands on Sunday, which
         * moves one day to Monday, at 13:00 plus a minute from 0 to 58 (nextInt excludes 59) and
         * second 0.
         */
        fun nextTriggerDelayMillis(days: Int, hour: Int): Long {
            val nextTime = Calendar.getInstance().apply {
                add(Calendar.DATE, days)
                if (get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    add(Calendar.DATE, 2)
                } else if (get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    add(Calendar.DATE, 1)
                }
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, Random.nextInt(59))
                set(Calendar.SECOND, 0)
            }
            // The millisecond field of nextTime is never reset, so it keeps the milliseconds of
            // its own creation, which then mostly cancel out against currentTime.
            val currentTime = Calendar.getInstance()
            return nextTime.timeInMillis - currentTime.timeInMillis
        }
    }
}
