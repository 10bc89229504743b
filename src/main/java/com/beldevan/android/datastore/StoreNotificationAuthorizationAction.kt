/*
 * Stores the notification authorization status as a JSON string built by GsonFactory, replacing
 * any earlier value, so reading it back needs Gson decoding rather than a raw string read.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import com.beldevan.android.repository.NotificationAuthorizationStatus
import json.GsonFactory

/*
 Invoke StoreNotificationAuthorizationAction(status)
 */
internal class StoreNotificationAuthorizationAction(
    private val status: NotificationAuthorizationStatus,
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        val gson = GsonFactory.create(GsonBuilder())
        val json = gson.toJson(status)
        preferences.set(DataStorageImpl.notificationAuthorizationStatusKey, json)
    }

}
