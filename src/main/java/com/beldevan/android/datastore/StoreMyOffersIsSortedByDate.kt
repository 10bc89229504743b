/*
 * Saves the given Boolean as the sorted-by-date choice for the offers list, overwriting the
 * previous choice.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

class StoreMyOffersIsSortedByDate(
    private val isSortedByDate: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.myOffersIsSortedByDateKey] = isSortedByDate
    }
}
