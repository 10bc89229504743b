/*
 * Records the search terms whose salary was clicked as one JSON string array in its own
 * preferences DataStore file. A save decodes the current array, appends the term if it is new and
 * writes the whole array back inside a single edit. The reader maps every DataStore snapshot back
 * to a list, so collectors get the updated list after each save.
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

class SearchDataStorageImpl(
    private val context: Context
) : SearchStorage {

    companion object {
        /**
         * The delegate is declared once in the companion object, so every SearchDataStorageImpl
         * uses the same DataStore for this file.
         */
        private val Context.dataStore by preferencesDataStore(
            name = "hellowork_searches"
        )
        private val searchesSalaryClickedKey = stringPreferencesKey("searches_salary_clicked")
    }

    override suspend fun saveSearchSalaryClicked(searchTerm: String) {
        try {
            // Decoding, checking and writing all run inside one atomic edit, so two quick saves
            // cannot both start from the same old list.
            context.dataStore.edit { preferences ->
                val currentListJson = preferences[searchesSalaryClickedKey]
                val gson = GsonFactory.create(GsonBuilder())
                val currentSearches = if (currentListJson != null) {
                    gson.fromJson(currentListJson, Array<String>::class.java).toList()
                } else {
                    emptyList()
                }

                // The comparison is exact and case-sensitive: "Nurse" and "nurse" are stored as
                // two entries, while saving "Nurse" a second time changes nothing.
                if (!currentSearches.contains(searchTerm)) {
                    val updatedSearches = currentSearches + searchTerm
                    preferences[searchesSalaryClickedKey] = gson.toJson(updatedSearches)
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers cannot tell whether the term was stored.
            Timber.e(e)
        }
    }

    override fun getSearchesSalaryClicked(): Flow<List<String>> {
        return try {
            context.dataStore.data.map { preferences ->
                val clickedSearchesJson = preferences[searchesSalaryClickedKey]
                // When the key is absent, the flow emits an empty list.
                if (clickedSearchesJson != null) {
                    GsonFactory.create(GsonBuilder()).fromJson(
                        clickedSearchesJson, Array<String>::class.java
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
