/*
 * Keeps app settings and small cached records in one Preferences DataStore, which is filled on
 * first use from the SharedPreferences file of the same name. Simple values are stored directly
 * under typed keys. Structured values such as the JWT, statuses, id lists, per-user maps and dated
 * caches are stored as JSON from the Gson built by buildGson and decoded again on read. Most
 * getters read one snapshot with data.first(), and several write a default when their key is
 * absent so later reads find it. List-style records are read whole, changed in memory and written
 * back in a separate edit. Most writes catch and log failures through Timber, while a few setters
 * let them reach the caller, and the Flow methods map the data stream so collectors see every
 * later change.
 */
package com.beldevan.android.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.beldevan.android.core.models.auth.Jwt
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.tracking.models.EvriLioStatus
import app.apply.ExternalToken
import app.datastore.DataStorage
import app.storage.ExternalTokensStorage as ExternalTokenCache
import app.storage.ScheduleTaskDate as LastScheduleTask
import app.storage.ScheduleTaskDateStorage as LastScheduleTaskList
import json.buildGson
import timber.log.Timber
import com.beldevan.android.repository.NotificationAuthorizationStatus
import app.datastore.SetDidShowAppRatingMessageLambda
import app.datastore.DidUserSeeLastAutoPromoMapper
import app.datastore.SetNextInAppReviewDateLambda
import app.datastore.didShowAppRatingMessageKey
import app.datastore.nextInAppReviewDateKey
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state besides the Context, and every value lives in the DataStore reached through the
 * companion's Context.dataStore extension.
 */
class DataStorageImpl(private val context: Context) : DataStorage {

    companion object {
        /**
         * The delegate creates the DataStore lazily, and SharedPreferencesMigration copies entries
         * from the SharedPreferences file named here into it before the first read is served.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "hellowork_shared_prefs",
            produceMigrations = { context ->
                listOf(SharedPreferencesMigration(context, "hellowork_shared_prefs"))
            },
        )
        /**
         * The string given to each key factory is the name stored on disk, so renaming one leaves
         * existing values unreachable under the new key. offersSeenKey and
         * autoPromoLastVersionSeenKey are internal rather than private, so other code in the
         * module can use them.
         */
        internal val offersSeenKey: Preferences.Key<String> = stringPreferencesKey("offers_seen")
        private val recentSearchKey: Preferences.Key<String> =
            stringPreferencesKey("RECENT_SEARCH")

        private val sessionIdKey: Preferences.Key<String> =
            stringPreferencesKey("SESSION_ID")

        /**
         * This class only reads this flag, in getIsOptIn, as a fallback for the notification
         * authorization status.
         */
        private val isOptInKey: Preferences.Key<Boolean> = booleanPreferencesKey("IS_OPTIN")
        private val nextRatingDateKey: Preferences.Key<String> =
            stringPreferencesKey("NEXT_RATING_DATE")

        private val jwtKey: Preferences.Key<String> =
            stringPreferencesKey("JWT")

        private val dismissPreviewSearchKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("DISMISS_PREVIEW_SEARCH")

        private val dismissPreviewAlertKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("DISMISS_PREVIEW_ALERT")

        private val dismissPreviewNotificationKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("DISMISS_PREVIEW_NOTIFICATION")

        private val shouldBeUpdatedKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("SHOULD_BE_UPDATED")

        private val myOffersIsSortedByDateKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("MYOFFERS_IS_SORTED_BY_DATE")

        private val userSeenOptinCvNotificationKey: Preferences.Key<String> =
            stringPreferencesKey("USER_SEEN_OPTIN_CV_NOTIFICATION")

        private val firstOpenKey: Preferences.Key<String> =
            stringPreferencesKey("FIRST_OPEN")

        private val localNotificationsEnabledKey: Preferences.Key<String> =
            stringPreferencesKey("LOCAL_NOTIFICATIONS_ENABLED")

        private val notificationAuthorizationStatusKey: Preferences.Key<String> =
            stringPreferencesKey("NOTIFICATION_AUTHORIZATION_STATUS")

        private val satisfactionConsentStatusKey: Preferences.Key<String> =
            stringPreferencesKey("SATISFACTION_CONSENT_STATUS")

        internal val autoPromoLastVersionSeenKey: Preferences.Key<Int> =
            intPreferencesKey("AUTOPROMO_LAST_VERSION_SEEN")

        private val lastOpenAppVersionKey: Preferences.Key<Int> =
            intPreferencesKey("LAST_OPEN_APP_VERSION")

        /**
         * Holds a JSON ExternalTokenCache, which is the token list together with its expiry time.
         */
        private val externalTokensKey: Preferences.Key<String> =
            stringPreferencesKey("EXTERNAL_TOKENS")

        /**
         * Holds a JSON LastScheduleTaskList that wraps the list of task entries.
         */
        private val lastScheduleTaskKey: Preferences.Key<String> =
            stringPreferencesKey("LAST_SCHEDULE_TASK")

        private val hasSeenWarningFraudKey : Preferences.Key<Boolean> =
            booleanPreferencesKey("HAS_SEEN_WARNING_FRAUD")

        private val fcmTokenKey: Preferences.Key<String> = stringPreferencesKey("FCM_TOKEN")

        private val dateLastSeenConsultationsKey: Preferences.Key<String> =
            stringPreferencesKey("DATE_LAST_SEEN_CONSULTATIONS")
    }

    /**
     * Decodes the whole list and returns the date of the first entry whose id equals taskName, or
     * null when nothing matches or nothing is stored.
     */
    override suspend fun getLastScheduleTaskDate(taskName: String): LocalDateTime? {
        return getLastScheduleTaskDates().find { it.idScheduleTaskDate == taskName }?.lastScheduleTaskDate
    }

    /**
     * A membership test on the decoded id list, and when the key is absent the helper also stores
     * an empty list.
     */
    override suspend fun hasUserSeenOptinCvNotification(userId: Int): Boolean {
        return getUserIdsSeenOptinCvNotification().contains(userId)
    }

    /**
     * The read sits outside the try, so a failed read reaches the caller and only a failed default
     * write is caught. When the key is absent, false is written and returned, because .let
     * discards the edit result. A caught write failure also gives false.
     */
    override suspend fun getMyOffersIsStoredByDate(): Boolean {
        val sortedByDate = context.dataStore.data.first()[myOffersIsSortedByDateKey]
        try {
            return sortedByDate
                ?: run { context.dataStore.edit { prefs -> prefs[myOffersIsSortedByDateKey] = false } }.let { false }
        } catch (e: Exception) {
            Timber.e(e, "Error when saving default value in getMyOffersIsStoredByDate")
        }
        return false
    }

    override suspend fun getExternalTokens(): List<ExternalToken> {
        // A missing key means no tokens are cached.
        val externalTokensJson = context.dataStore.data.first()[externalTokensKey] ?: return emptyList()
        val externalTokenStore = GsonBuilder().buildGson().fromJson(externalTokensJson, ExternalTokenCache::class.java)
        // Tokens are only returned while the cache has not expired
        if (externalTokenStore.expirationDate >= LocalDateTime.now()) {
            return externalTokenStore.externalTokens
        }
        // An expired cache is deleted, so the next call returns at the missing-key check. Example:
        // tokens stored at 10:00 expire at 10:00 the next day, so a read at 09:59 returns them and
        // a read at 10:01 deletes them.
        try {
            context.dataStore.edit { prefs ->
                prefs.remove(externalTokensKey)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return emptyList()
    }

    override suspend fun getEvriLioStatus(): EvriLioStatus {
        return try {
            val gson = GsonBuilder().buildGson()
            val json = context.dataStore.data.first()[satisfactionConsentStatusKey]
            // An absent key gives a null string, which Gson decodes to null and which then becomes
            // UNKNOWN. A malformed value throws and also ends as UNKNOWN.
            gson.fromJson(json, EvriLioStatus::class.java) ?: EvriLioStatus.UNKNOWN
        } catch (e: Exception) {
            Timber.e(e)
            EvriLioStatus.UNKNOWN
        }
    }

    /**
     * Stored as JSON under the key read by `getEvriLioStatus`.
     */
    override suspend fun storeStatisticsConsentStatus(status: EvriLioStatus) {
        try {
            context.dataStore.edit { prefs ->
                prefs[satisfactionConsentStatusKey] = GsonBuilder().buildGson().toJson(status)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun storeHasSeenWarningFraud() {
        try {
            context.dataStore.edit { prefs ->
                prefs[hasSeenWarningFraudKey] = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Once the key is gone, getToken decodes a null string and returns null.
     */
    override suspend fun removeToken() {
        try {
            context.dataStore.edit { prefs ->
                prefs.remove(jwtKey)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Encoded as JSON, and getNextRatingDate decodes it with the same builder.
     */
    override suspend fun storeNextRatingDate(time: LocalDateTime) {
        try {
            context.dataStore.edit { prefs ->
                prefs[nextRatingDateKey] = GsonBuilder().buildGson().toJson(time)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun getLastAutoPromoSeenVersion(): Int {
        return context.dataStore.data.first()[autoPromoLastVersionSeenKey] ?: 0
    }

    /**
     * Overwrites the time on every call. isAlreadyOpenedOnce only checks that this ISO string is
     * non-blank, and getFirstOpen parses it back.
     */
    override suspend fun setFirstOpen() {
        try {
            context.dataStore.edit { prefs ->
                val now = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
                prefs[firstOpenKey] = now
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Drops every entry with this name and writes the rest back, so an empty list is written when
     * nothing was stored.
     */
    override suspend fun removeLastScheduleTask(taskName: String) {
        val newList = getLastScheduleTaskDates().filter { it.idScheduleTaskDate != taskName }
        writeLastScheduleTasks(newList)
    }

    override suspend fun storeLastScheduleTask(taskName: String, date: LocalDateTime) {
        val taskList = getLastScheduleTaskDates().toMutableList()
        val task = LastScheduleTask(taskName, date)

        // An upsert by name, where the lookup finds the index of the first entry with that name or
        // -1. Example: with [a, b] stored, storing b replaces index 1 and the size stays 2, while
        // storing c appends and gives [a, b, c].
        val existingTaskIndex = taskList.map { it.idScheduleTaskDate }.indexOf(taskName)

        if (existingTaskIndex != -1) {
            taskList[existingTaskIndex] = task
        } else {
            taskList.add(task)
        }

        writeLastScheduleTasks(taskList)
    }

    override suspend fun getNotificationAuthorizationStatus(): NotificationAuthorizationStatus {
        return try {
            val json = context.dataStore.data.first()[notificationAuthorizationStatusKey]
            // A stored status takes precedence over the opt-in flag. If it decodes to null, !!
            // throws, the catch logs it and UNKNOWN is returned.
            if (json != null) {
                GsonBuilder().buildGson().fromJson(json, NotificationAuthorizationStatus::class.java)!!
            } else if (getIsOptIn() == true) {
                // Without a stored status, the opt-in flag decides
                NotificationAuthorizationStatus.AUTHORIZED
            } else {
                // Reached when opt-in is false, never stored, or unreadable, since getIsOptIn
                // returns null in the last two cases.
                NotificationAuthorizationStatus.UNKNOWN
            }
        } catch (e: Exception) {
            Timber.e(e)
            NotificationAuthorizationStatus.UNKNOWN
        }
    }

    override suspend fun storeDismissPreviewAlert() {
        try {
            context.dataStore.edit { prefs ->
                prefs[dismissPreviewAlertKey] = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Maps every emission of the DataStore stream, so collectors get the id list again whenever
     * any key changes, not only this one. An absent key maps to an empty list, and unlike the
     * suspend getter no default is written.
     */
    override fun getUserIdsSeenOptinCvNotificationFlow(): Flow<List<Int>> {
        try {
            return context.dataStore.data.map { preferences ->
                val json = preferences[userSeenOptinCvNotificationKey]
                json?.let {
                    GsonBuilder().buildGson().fromJson(json, Array<Int>::class.java).toList()
                } ?: emptyList<Int>()
            }
        } catch (e: Exception) {
            Timber.e(e)
            return flow { emit(emptyList<Int>()) }
        }
    }

    override suspend fun storeLastOpenAppVersion(version: Int) {
        try {
            context.dataStore.edit { prefs ->
                prefs[lastOpenAppVersionKey] = version
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Delegates to updateRecentSearch, which keeps at most five entries.
     */
    override suspend fun storeRecentSearch(list: List<Search>) {
        updateRecentSearch(list)
    }

    /**
     * Null both when the flag was never stored and when the read fails, so the caller compares
     * with true.
     */
    private suspend fun getIsOptIn(): Boolean? {
        return try {
            context.dataStore.data.first()[isOptInKey]
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * This reader has no catch, so a read or decode failure reaches getLastScheduleTaskDate,
     * removeLastScheduleTask and storeLastScheduleTask.
     */
    private suspend fun getLastScheduleTaskDates(): List<LastScheduleTask> {
        return context.dataStore.data.first()[lastScheduleTaskKey]?.let {
            GsonBuilder().buildGson().fromJson(it, LastScheduleTaskList::class.java).scheduleTaskDates
        } ?: emptyList()
    }

    private suspend fun getUserIdsSeenOptinCvNotification(): List<Int> {
        return try {
            var json = context.dataStore.data.first()[userSeenOptinCvNotificationKey]
            if (json == null) {
                // Store an empty list as the default value
                json = "[]"
                // Once the default is saved, later reads take the decode branch.
                context.dataStore.edit { prefs ->
                    prefs[userSeenOptinCvNotificationKey] = json!!
                }
                emptyList()
            } else {
                GsonBuilder().buildGson().fromJson(json, Array<Int>::class.java).toList()
            }
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * Replaces the whole stored list in one edit, and if the write fails it is logged and the
     * previous list stays.
     */
    private suspend fun writeLastScheduleTasks(list: List<LastScheduleTask>) {
        try {
            context.dataStore.edit { prefs ->
                prefs[lastScheduleTaskKey] = GsonBuilder().buildGson().toJson(LastScheduleTaskList(list))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private suspend fun updateRecentSearch(list: List<Search>) {
        try {
            val gson = GsonBuilder().buildGson()
            // Keeps the first five entries in the caller's order. Example: 7 searches store the
            // first 5, 5 searches store the whole list through subList(0, 5), and 3 are stored as
            // they are.
            val newList = if (list.size > 4) list.subList(0, 5) else list
            context.dataStore.edit { prefs ->
                prefs[recentSearchKey] = gson.toJson(newList)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }



    /**
     * The default is true, not false. An absent key is written as true and true is returned, so
     * the preview counts as dismissed from the first read. Only the default write is inside the
     * try.
     */
    override suspend fun getDismissPreviewAlert(): Boolean {
        val dismissed = context.dataStore.data.first()[dismissPreviewAlertKey]
        try {
            return dismissed ?: run {
                context.dataStore.edit { prefs -> prefs[dismissPreviewAlertKey] = true }
            }.let { true }
        } catch (e: Exception) {
            Timber.e(e, "Error when saving default value in getDismissPreviewAlert")
        }
        return true
    }

    override fun getOffersSeenFlow(): Flow<List<Int>> = OffersSeenFlow(context.dataStore.data)

    /**
     * There is no try/catch, so a failed write reaches the caller. The ISO_DATE_TIME text is what
     * the flow below parses back.
     */
    override suspend fun setDateLastSeenConsultations() {
        context.dataStore.edit { prefs ->
            prefs[dateLastSeenConsultationsKey] = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
        }
    }

    /**
     * An absent key maps to LocalDateTime.MIN, so any stored time compares as later than the
     * default.
     */
    override fun getDateLastSeenConsultationsFlow(): Flow<LocalDateTime> = context.dataStore.data.map { prefs ->
        prefs[dateLastSeenConsultationsKey]?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) } ?: LocalDateTime.MIN
    }

    override suspend fun getFcmToken(): String? = context.dataStore.data.first()[fcmTokenKey]

    /**
     * There is no catch, so write failures reach the caller.
     */
    override suspend fun setFcmToken(value: String) {
        context.dataStore.edit { prefs -> prefs[fcmTokenKey] = value }
    }

    override fun getPreferencesFlow(): PreferencesFlow {
        return PreferencesFlow(context.dataStore.data)
    }

    override suspend fun storeNotificationAuthorization(status: NotificationAuthorizationStatus) {
        try {
            context.dataStore.edit { prefs ->
                prefs[notificationAuthorizationStatusKey] = GsonBuilder().buildGson().toJson(status)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun storeLocalNotificationsEnabled(
        userId: Int,
        notificationTypes: List<LocalNotificationType>
    ) {
        try {
            // Builds a new map holding only this user's entry and writes it over the key, so
            // entries stored earlier for other user ids are replaced.
            context.dataStore.edit { preferences ->
                val prefs = mutableMapOf<Int, List<LocalNotificationType>>()
                prefs[userId] = notificationTypes

                preferences[localNotificationsEnabledKey] = GsonBuilder().buildGson().toJson(prefs)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Empty both when no id was stored and when the read fails, so the two cases look the same to
     * the caller.
     */
    override suspend fun getSessionId(): String {
        return try {
            context.dataStore.data.first()[sessionIdKey] ?: ""
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    override suspend fun getToken(): Jwt? {
        return try {
            // The read and decode run in a new CoroutineScope on Dispatchers.IO and are awaited,
            // so the caller suspends until they finish. A missing key decodes to null, and any
            // failure is logged and gives null.
            val jwt = CoroutineScope(Dispatchers.IO).async {
                val gson = GsonBuilder().buildGson()
                gson.fromJson(context.dataStore.data.first()[jwtKey], Jwt::class.java)
            }.await()
            jwt
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * True once setFirstOpen has written a non-blank timestamp.
     */
    override suspend fun isAlreadyOpenedOnce(): Boolean {
        return !context.dataStore.data.first()[firstOpenKey].isNullOrBlank()
    }

    override suspend fun storeMyOffersIsSortedByDate(sorted: Boolean) {
        try {
            context.dataStore.edit { prefs ->
                prefs[myOffersIsSortedByDateKey] = sorted
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun storeExternalTokens(list: List<ExternalToken>) {
        try {
            context.dataStore.edit { prefs ->
                prefs[externalTokensKey] =
                    GsonBuilder().buildGson().toJson(ExternalTokenCache(list, LocalDateTime.now().plusDays(1)))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Defaults to false and writes that default on first read, in the same pattern as
     * getMyOffersIsStoredByDate.
     */
    override suspend fun getShouldBeUpdated(): Boolean {
        val shouldBeUpdated = context.dataStore.data.first()[shouldBeUpdatedKey]
        try {
            return shouldBeUpdated ?: run {
                context.dataStore.edit { prefs -> prefs[shouldBeUpdatedKey] = false }
            }.let { false }
        } catch (e: Exception) {
            Timber.e(e, "Error when saving default value in getShouldBeUpdated")
        }
        return false
    }

    override suspend fun getLocalNotificationsEnabled(userId: Int): List<LocalNotificationType> {
        val defaultEnabled = listOf(
            LocalNotificationType.ONE_DAY_AFTER_APPLY,
            LocalNotificationType.ONE_DAY_WITHOUT_APPLY,
            LocalNotificationType.THREE_DAYS_AFTER_BOOKMARK
        )
        try {
            val json = context.dataStore.data.first()[localNotificationsEnabledKey]
            if (json == null) {
                // Store the defaults, then read them back
                storeLocalNotificationsEnabled(userId, defaultEnabled)
                return getLocalNotificationsEnabled(userId)
            }
            val gson = GsonBuilder().buildGson()
            // The TypeToken gives Gson the full Map<Int, List<LocalNotificationType>> type at
            // runtime, and Gson reads the JSON object keys as strings and converts them to Int.
            val type = object : TypeToken<Map<Int, List<LocalNotificationType>>>() {}.type
            return try {
                val prefs: Map<Int, List<LocalNotificationType>> = gson.fromJson(json, type)
                // When this user has no entry, defaults are stored for them and read back. Because
                // the stored map then holds exactly that entry, the re-read returns the default
                // list.
                if (prefs[userId] != null) {
                    prefs[userId]!!
                } else {
                    storeLocalNotificationsEnabled(userId, defaultEnabled)
                    getLocalNotificationsEnabled(userId)
                }
            } catch (e: JsonSyntaxException) {
                // Stored value is a plain array of types rather than a per-user map
                gson.fromJson(json, Array<LocalNotificationType>::class.java).toList()
            }
        } catch (e: Exception) {
            // Any other failure, including a failed read, is logged, and the result is an empty
            // list rather than the defaults.
            Timber.e(e)
        }
        return emptyList()
    }

    override suspend fun saveOfferSeen(id: Int) {
        try {
            // The edit body is a SaveOfferSeen instance, and failures are logged.
            context.dataStore.edit(SaveOfferSeen(id))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun removeRecentSearch(searchId: UUID) {
        // Reads the stored searches, drops those with this uuid and writes the rest back through
        // the five-entry cap.
        val newList = getRecentSearch().filter { it.uuid != searchId }
        updateRecentSearch(newList)
    }

    /**
     * Uses the same default-true pattern as getDismissPreviewAlert.
     */
    override suspend fun getDismissPreviewSearch(): Boolean {
        val dismissed = context.dataStore.data.first()[dismissPreviewSearchKey]
        try {
            return dismissed ?: run {
                context.dataStore.edit { prefs -> prefs[dismissPreviewSearchKey] = true }
            }.let { true }
        } catch (e: Exception) {
            Timber.e(e, "Error when saving default value in getDismissPreviewSearch")
        }
        return true
    }

    override suspend fun storeShouldBeUpdated(value: Boolean) {
        try {
            context.dataStore.edit { prefs ->
                prefs[shouldBeUpdatedKey] = value
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun didUserSeeLastAutoPromo(): Flow<Boolean> =
        flow { context.dataStore.data.collect(DidUserSeeLastAutoPromoMapper(this)) }

    override suspend fun storeLastAutoPromoSeenVersion(version: Int) {
        try {
            context.dataStore.edit { prefs ->
                prefs[autoPromoLastVersionSeenKey] = version
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun getFirstOpen(): LocalDateTime? {
        // Null when setFirstOpen never ran, and a value that does not match ISO_DATE_TIME throws
        // to the caller.
        return context.dataStore.data.first()[firstOpenKey]?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
    }

    override suspend fun storeDismissPreviewNotification() {
        try {
            context.dataStore.edit { prefs ->
                prefs[dismissPreviewNotificationKey] = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun getLastOpenAppVersion(): Int {
        // Returns a fixed fallback when no version was stored.
        return context.dataStore.data.first()[lastOpenAppVersionKey] ?: 1000078
    }

    override suspend fun getRecentSearch(): List<Search> {
        var searches: List<Search> = emptyList()
        // Any read or decode failure is logged and leaves the empty default in place.
        try {
            val json = context.dataStore.data.first()[recentSearchKey]
            if (json != null) {
                searches = GsonBuilder().buildGson().fromJson(json, Array<Search>::class.java).toList()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return searches
    }

    override suspend fun storeDismissPreviewSearch() {
        try {
            context.dataStore.edit { prefs ->
                prefs[dismissPreviewSearchKey] = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Stored as JSON, and getToken decodes it with the same builder.
     */
    override suspend fun storeToken(jwt: Jwt) {
        try {
            context.dataStore.edit { prefs ->
                prefs[jwtKey] = GsonBuilder().buildGson().toJson(jwt)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Uses the same default-true pattern as getDismissPreviewAlert.
     */
    override suspend fun getDismissPreviewNotification(): Boolean {
        val dismissed = context.dataStore.data.first()[dismissPreviewNotificationKey]
        try {
            return dismissed ?: run {
                context.dataStore.edit { prefs -> prefs[dismissPreviewNotificationKey] = true }
            }.let { true }
        } catch (e: Exception) {
            Timber.e(e, "Error when saving default value in getDismissPreviewNotification")
        }
        return true
    }

    override suspend fun storeUserSeenOptinCvNotification(id: Int) {
        try {
            // Appends without checking for an existing entry, so an id can appear more than once.
            // hasUserSeenOptinCvNotification only uses contains, so repeats do not change its
            // answer.
            val userIds = getUserIdsSeenOptinCvNotification().toMutableList()
            userIds.add(id)
            val json = GsonBuilder().buildGson().toJson(userIds)
            context.dataStore.edit { prefs ->
                prefs[userSeenOptinCvNotificationKey] = json
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun storeSessionId(sessionId: String) {
        try {
            context.dataStore.edit { prefs ->
                prefs[sessionIdKey] = sessionId
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun getNextInAppReviewDate(): LocalDateTime? =
        context.dataStore.data.first()[nextInAppReviewDateKey]?.let { LocalDate.parse(it).atStartOfDay() }

    override suspend fun setNextInAppReviewDate(date: LocalDate?) {
        // The edit body is SetNextInAppReviewDateLambda, and there is no catch, so failures reach
        // the caller.
        context.dataStore.edit(SetNextInAppReviewDateLambda(date))
    }

    override suspend fun didShowAppRatingMessage(): Boolean =
        context.dataStore.data.first()[didShowAppRatingMessageKey] ?: false

    override suspend fun setDidShowAppRatingMessage(shown: Boolean) {
        context.dataStore.edit(SetDidShowAppRatingMessageLambda(shown))
    }

    /**
     * Returns LocalDateTime.MIN when nothing is stored or decoding fails, so MIN means no date is
     * known. The !! turns a null decode into an exception that the catch handles.
     */
    override suspend fun getNextRatingDate(): LocalDateTime {
        try {
            val json = context.dataStore.data.first()[nextRatingDateKey]
            if (json != null) {
                return GsonBuilder().buildGson().fromJson(json, LocalDateTime::class.java)!!
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return LocalDateTime.MIN
    }

}
