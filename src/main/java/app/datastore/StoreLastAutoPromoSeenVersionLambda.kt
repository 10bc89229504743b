/*
 * Saves the version given at construction under lastAutoPromoSeenVersionKey, replacing any earlier
 * value when the preferences edit runs.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A function copy of [storeLastAutoPromoSeenVersion]
 */
internal class StoreLastAutoPromoSeenVersionLambda(private val version: Int):
        suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(receiver: MutablePreferences) {
        receiver[Keys.lastAutoPromoSeenVersionKey] = version
    }

}
