/*
 * Saves the given session id as a plain string under the session id key, overwriting any previous
 * one.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

/*
 Invoke StoreSessionIdAction(sessionId)
 */
internal class StoreSessionIdAction(private val sessionId: String) {

    suspend operator fun invoke(preferences: MutablePreferences) =
        preferences.set(DataStorageImpl.sessionIdKey, sessionId)

}
