/*
 * Reads the NEXT_RATING_DATE string as JSON with a Gson instance from GsonFactory, decoding it to
 * a LocalDateTime. When its date matches, migrate drops that key, writes the boolean, and leaves
 * every other entry as it was.
 */
package app.session

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.LocalDateTime
import logging.AppLogger
import json.GsonFactory

/**
 * Replaces a stored next rating date of [LocalDate.MAX] with the DID_SHOW_APP_RATING_SHEET flag set to true.
 */
class RatingMigration : DataMigration<Preferences> {

    private val nextRatingDateKey = stringPreferencesKey("NEXT_RATING_DATE")
    private val didShowRatingSheetKey = booleanPreferencesKey("DID_SHOW_APP_RATING_SHEET")

    /**
     * A missing key, or a value that fails to parse, yields false, so the entry is kept. Parse
     * errors are logged, not rethrown. Only the date part is compared, so any time of day on
     * LocalDate.MAX matches.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean =
        currentData[nextRatingDateKey]
            ?.let {
                try {
                    GsonFactory.create(GsonBuilder()).fromJson(it, LocalDateTime::class.java).toLocalDate() == LocalDate.MAX
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    false
                }
            }
            ?: false

    /**
     * The removal and the flag are applied on one mutable copy, so the returned preferences never
     * hold both the old date and the new flag.
     */
    override suspend fun migrate(currentData: Preferences): Preferences =
        currentData.toMutablePreferences().apply {
            remove(nextRatingDateKey)
            set(didShowRatingSheetKey, true)
        }.toPreferences()

    override suspend fun cleanUp() {
    }
}
