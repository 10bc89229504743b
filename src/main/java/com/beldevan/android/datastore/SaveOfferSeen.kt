/*
 * Appends an offer id to the seen offers JSON array, skipping ids already present and capping the
 * array at 100 entries, dropping the oldest first.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import json.GsonFactory

class SaveOfferSeen(
    private val offerId: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        val offerSeenCurrent = editor[DataStorageImpl.offersSeenKey]
        val gson = GsonFactory.create(GsonBuilder())
        // No array is stored yet, so a one-element array is written.
        if (offerSeenCurrent == null) {
            editor[DataStorageImpl.offersSeenKey] = gson.toJson(listOf<Int?>(offerId))
        } else {
            val list = gson.fromJson(offerSeenCurrent, Array<Int>::class.java).toList()
            // An id that is already known writes nothing, so it keeps its old position.
            if (!list.contains(offerId)) {
                // Limiter la liste à 100 éléments
                val max = 99
                // Example: 120 stored ids keep indices 21 to 119 (the newest 99), and the added id
                // makes 100.
                val offerSeenUpdated = if (list.size > max) {
                    list.subList(list.size - max, list.size).toList()
                } else {
                    list
                }
                val offerSeenNew = offerSeenUpdated + offerId
                editor[DataStorageImpl.offersSeenKey] = gson.toJson(offerSeenNew)
            }
        }
    }
}
