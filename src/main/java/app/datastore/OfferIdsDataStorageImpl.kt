/*
 * Keeps a deduplicated list of offer IDs in a preferences DataStore, stored as one JSON array
 * string under a single key. saveOffersSalaryClicked reads, appends and rewrites that string
 * inside one edit transaction, and getOffersSalaryClickedIds decodes it again on every emission,
 * so collectors see each newly saved ID.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import json.GsonFactory

class OfferIdsDataStorageImpl(
    private val context: Context
) : OfferIdsStorage {

    companion object {
        /**
         * The delegate lives in the companion object, so all instances of this class share one
         * DataStore for this file name.
         */
        private val Context.dataStore by preferencesDataStore(
            name = "hellowork_offer_ids"
        )
        private val offersSalaryClickedKey = stringPreferencesKey("offers_salary_clicked")
    }

    override suspend fun saveOffersSalaryClicked(offerId: Int) {
        try {
            // The read and the write happen in the same edit block, so DataStore runs concurrent
            // saves one after another and no append overwrites another.
            context.dataStore.edit { preferences ->
                val currentListJson = preferences[offersSalaryClickedKey]
                val gson = GsonFactory.create(GsonBuilder())
                val currentIds = if (currentListJson != null) {
                    gson.fromJson(currentListJson, Array<Int>::class.java).toList()
                } else {
                    emptyList()
                }

                // Duplicates are skipped and first-click order is kept: saving 7 onto [3, 7]
                // leaves [3, 7], while saving 9 gives [3, 7, 9], stored as "[3,7,9]".
                if (!currentIds.contains(offerId)) {
                    val updatedIds = currentIds + offerId
                    preferences[offersSalaryClickedKey] = gson.toJson(updatedIds)
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the caller gets no signal; an edit that throws is not
            // committed, so the stored list stays as it was.
            Timber.e(e)
        }
    }

    override fun getOffersSalaryClickedIds(): Flow<List<Int>> {
        return try {
            context.dataStore.data.map { preferences ->
                val clickedIdsJson = preferences[offersSalaryClickedKey]
                // A missing key means nothing has been saved yet, and it maps to an empty list.
                if (clickedIdsJson != null) {
                    GsonFactory.create(GsonBuilder()).fromJson(
                        clickedIdsJson, Array<Int>::class.java
                    ).toList()
                } else {
                    emptyList()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Empty flow when the data store can't be opened
            flow { }
        }
    }
}
