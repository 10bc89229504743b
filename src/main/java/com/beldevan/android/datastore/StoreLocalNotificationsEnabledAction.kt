/*
 * Updates a per-user map of enabled local notification types kept as one JSON string. It reads and
 * parses the stored map, replaces the list for a single user id, and writes the whole map back.
 * Entries for other users are kept whenever the stored JSON parses.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.beldevan.android.core.models.device.LocalNotificationType
import json.GsonFactory

internal class StoreLocalNotificationsEnabledAction(
    private val userId: Int,
    private val notificationTypes: List<LocalNotificationType>,
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        val gson = GsonFactory.create(GsonBuilder())
        val storeReadType = StoreLocalNotificationsTypeToken().type
        val storeJson = preferences.get(DataStorageImpl.localNotificationsEnabledKey)

        val store =
            try {
                when (storeJson) {
                    null -> mutableMapOf()
                    else -> gson.fromJson<Map<Int, List<LocalNotificationType>>>(storeJson, storeReadType)
                        .toMutableMap()
                }
            } catch (e: JsonSyntaxException) {
                Fb.a_2.a.c(e)
                mutableMapOf()
            }

        // Replaces any earlier list for this user, e.g. user 3 holding [A] with new types [B] ends
        // with [B].
        store[userId] = notificationTypes
        val storeWriteJson = gson.toJson(store)
        preferences.set(DataStorageImpl.localNotificationsEnabledKey, storeWriteJson)
    }
}
