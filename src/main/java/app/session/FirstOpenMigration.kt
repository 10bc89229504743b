/*
 * Replaces the IS_ALREADY_OPENED_ONCE entry with a FIRST_OPEN entry holding a fixed timestamp
 * string. Stores that had only the former key then contain the FIRST_OPEN entry that
 * CheckSignUpContinuation's check looks for.
 */
package app.session

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class FirstOpenMigration : DataMigration<Preferences> {

    private val isAlreadyOpenedOnceKey = stringPreferencesKey("IS_ALREADY_OPENED_ONCE")
    private val firstOpenKey = stringPreferencesKey("FIRST_OPEN")

    /**
     * Only the presence of the key counts, not its value.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean = currentData[isAlreadyOpenedOnceKey] != null

    override suspend fun migrate(currentData: Preferences): Preferences =
        currentData.toMutablePreferences().apply {
            remove(isAlreadyOpenedOnceKey)
            set(firstOpenKey, "2020-01-01T00:00:00")
        }.toPreferences()

    override suspend fun cleanUp() {
    }
}
