/*
 * Stores the given external tokens together with an expiry time as one JSON-serialized
 * ExternalTokensCache, replacing the whole previous cache under its key.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import cache.ExternalTokensCache
import com.google.gson.GsonBuilder
import com.beldevan.android.network.request.apply.ExternalToken
import json.GsonFactory
import java.time.LocalDateTime

class StoreExternalTokens(
    private val tokens: List<ExternalToken>
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        val gson = GsonFactory.create(GsonBuilder())
        // Tokens are cached for one hour
        val validityLimit = LocalDateTime.now().plusHours(1L)
        // Example: if the tokens are stored at 14:30 device time, the cache expires at 15:30,
        // because LocalDateTime carries no zone.
        val cache = ExternalTokensCache(
            tokens,
            validityLimit
        )
        editor[DataStorageImpl.externalTokensKey] = gson.toJson(cache)
    }
}
