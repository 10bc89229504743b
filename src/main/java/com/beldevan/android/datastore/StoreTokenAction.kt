/*
 * Serializes the JWT object to JSON with the GsonFactory setup and saves it under the jwt key,
 * replacing any token stored before.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import com.beldevan.android.core.models.auth.Jwt
import json.GsonFactory

/*
 Invoke StoreTokenAction(jwt)
 */
internal class StoreTokenAction(private val jwt: Jwt) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        val gson = GsonFactory.create(GsonBuilder())
        val json = gson.toJson(jwt)
        preferences.set(DataStorageImpl.jwtKey, json)
    }

}
