/*
 * Declares the suspend reads and writes for persisted app state: auth token, session and push
 * tokens, a tracking status, notification settings, scheduled-task timestamps, recent searches,
 * seen offers, preview flags, rating and review dates, and app-version markers. Most values pair a
 * getter with a store or set method. A few are also exposed as Flows for callers that collect
 * updates. Per-user values are keyed by a userId and task timestamps by a task name.
 */
package app.datastore

import app.apply.ExternalToken
import com.beldevan.android.core.models.auth.Jwt
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.datastore.PreferencesFlow
import com.beldevan.android.repository.NotificationAuthorizationStatus
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/**
 * Contract for persisted app state, as its implementation com.beldevan.android.datastore.DataStorageImpl
 * defines it (one Preferences DataStore).
 */
interface DataStorage {
    suspend fun getToken(): Jwt?
    suspend fun storeToken(jwt: Jwt)
    suspend fun removeToken()

    /**
     * Returns a non-null String, unlike the nullable token getters around it, so callers need no
     * null check.
     */
    suspend fun getSessionId(): String
    suspend fun storeSessionId(sessionId: String)

    suspend fun getFcmToken(): String?
    suspend fun setFcmToken(value: String)

    suspend fun getEvriLioStatus(): EvriLioStatus
    /**
     * Writes the same EvriLioStatus type that getEvriLioStatus reads, despite the different name.
     */
    suspend fun storeStatisticsConsentStatus(status: EvriLioStatus)

    suspend fun getNotificationAuthorizationStatus(): NotificationAuthorizationStatus
    suspend fun storeNotificationAuthorization(status: NotificationAuthorizationStatus)
    suspend fun getLocalNotificationsEnabled(userId: Int): List<LocalNotificationType>
    suspend fun storeLocalNotificationsEnabled(userId: Int, notificationTypes: List<LocalNotificationType>)

    suspend fun hasUserSeenOptinCvNotification(userId: Int): Boolean
    suspend fun storeUserSeenOptinCvNotification(id: Int)
    /**
     * Flow counterpart of the per-user check above, emitting the whole list of user ids rather
     * than one Boolean.
     */
    fun getUserIdsSeenOptinCvNotificationFlow(): Flow<List<Int>>

    /**
     * Keyed by task name, so each task keeps its own timestamp, and removeLastScheduleTask clears
     * a single name.
     */
    suspend fun getLastScheduleTaskDate(taskName: String): LocalDateTime?
    suspend fun storeLastScheduleTask(taskName: String, date: LocalDateTime)
    suspend fun removeLastScheduleTask(taskName: String)

    suspend fun getExternalTokens(): List<ExternalToken>
    suspend fun storeExternalTokens(list: List<ExternalToken>)

    suspend fun getRecentSearch(): List<Search>
    suspend fun storeRecentSearch(list: List<Search>)
    suspend fun removeRecentSearch(searchId: UUID)

    suspend fun saveOfferSeen(id: Int)
    fun getOffersSeenFlow(): Flow<List<Int>>

    suspend fun getMyOffersIsStoredByDate(): Boolean
    suspend fun storeMyOffersIsSortedByDate(sorted: Boolean)

    suspend fun getDismissPreviewAlert(): Boolean
    /**
     * These store methods take no argument, so through this interface a preview flag can only be
     * set, never cleared.
     */
    suspend fun storeDismissPreviewAlert()
    suspend fun getDismissPreviewSearch(): Boolean
    suspend fun storeDismissPreviewSearch()
    suspend fun getDismissPreviewNotification(): Boolean
    suspend fun storeDismissPreviewNotification()

    /** Stamps now as the last time the CV consultations were seen. */
    suspend fun setDateLastSeenConsultations()

    /** The last time the CV consultations were seen (LocalDateTime.MIN when never). */
    fun getDateLastSeenConsultationsFlow(): Flow<LocalDateTime>

    suspend fun storeHasSeenWarningFraud()
    suspend fun getShouldBeUpdated(): Boolean
    suspend fun storeShouldBeUpdated(value: Boolean)
    suspend fun getNextRatingDate(): LocalDateTime
    suspend fun storeNextRatingDate(time: LocalDateTime)
    suspend fun getNextInAppReviewDate(): LocalDateTime?
    suspend fun setNextInAppReviewDate(date: LocalDate?)
    suspend fun didShowAppRatingMessage(): Boolean
    suspend fun setDidShowAppRatingMessage(shown: Boolean)
    suspend fun getLastAutoPromoSeenVersion(): Int
    suspend fun storeLastAutoPromoSeenVersion(version: Int)
    /**
     * DidUserSeeLastAutoPromoMapper in this package produces such a Boolean, which is true once
     * the stored version is at least 3.
     */
    fun didUserSeeLastAutoPromo(): Flow<Boolean>
    suspend fun getLastOpenAppVersion(): Int
    suspend fun storeLastOpenAppVersion(version: Int)

    suspend fun getFirstOpen(): LocalDateTime?
    suspend fun setFirstOpen()
    suspend fun isAlreadyOpenedOnce(): Boolean

    fun getPreferencesFlow(): PreferencesFlow
}
