/*
 * Writes the given shouldBeUpdated boolean directly under its key, replacing any earlier value,
 * with no JSON encoding.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

/*
 Invoke StoreShouldBeUpdatedAction(shouldBeUpdated)
 */
internal class StoreShouldBeUpdatedAction(private val shouldBeUpdated: Boolean) {

    suspend operator fun invoke(preferences: MutablePreferences) =
        preferences.set(DataStorageImpl.shouldBeUpdatedKey, shouldBeUpdated)

}
