/*
 * Stores the statistics consent status under the satisfaction consent key as JSON built from its
 * enum name.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import com.beldevan.android.core.tracking.models.EvriLioStatus
import json.GsonFactory

/*
 Invoke StoreStatisticsConsentStatusAction(status)
 */
internal class StoreStatisticsConsentStatusAction(
    private val status: EvriLioStatus,
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        val gson = GsonFactory.create(GsonBuilder())
        // Encoding the name yields a JSON string of the constant's name, so renaming a constant
        // changes what is stored.
        val json = gson.toJson(status.name)
        preferences.set(DataStorageImpl.satisfactionConsentStatusKey, json)
    }

}
