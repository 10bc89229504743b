/*
 * Turns each emitted preferences snapshot into a list of seen offer ids by decoding the stored
 * JSON integer array, then forwards that list to the wrapped collector.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.Preferences
import com.google.gson.GsonBuilder
import json.GsonFactory
import kotlinx.coroutines.flow.FlowCollector

internal class OffersSeenCollector<T>(
    private val collector: FlowCollector<List<Int>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every T is Preferences; anything else throws ClassCastException.
        val preferences = (value as Preferences)
        val json = preferences.get(DataStorageImpl.offersSeenKey)
        val result = when (json) {
            // A missing key yields an empty list rather than null.
            null -> listOf()
            else -> GsonFactory.create(GsonBuilder()).fromJson(json, Array<Int>::class.java).toList()
        }
        collector.emit(result)
    }

}
