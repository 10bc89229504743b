/*
 * Serializes the next rating date to JSON with the GsonFactory setup and stores that string under
 * the next rating date key.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import java.time.LocalDateTime
import json.GsonFactory

/*
 Invoke StoreNextRatingDateAction(nextDate)
 */
internal class StoreNextRatingDateAction(
    private val nextRatingDate: LocalDateTime,
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        val gson = GsonFactory.create(GsonBuilder())
        val json = gson.toJson(nextRatingDate)
        preferences.set(DataStorageImpl.nextRatingDateKey, json)
    }

}
