/*
 * Clears the login token inside a preferences edit by replacing the value under the token key, so
 * the key itself stays present afterwards.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import json.GsonFactory

class RemoveToken : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        val gson = GsonFactory.create(GsonBuilder())
        // Overwrites the stored token with a JSON null
        editor[DataStorageImpl.jwtKey] = gson.toJson(null)
    }
}
