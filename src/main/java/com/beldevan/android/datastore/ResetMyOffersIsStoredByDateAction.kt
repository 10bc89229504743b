/*
 * Sets the my-offers sorted-by-date flag to false in the given mutable preferences, overwriting
 * any earlier value.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

/*
 Invoke ResetMyOffersIsStoredByDateAction()
 */
internal class ResetMyOffersIsStoredByDateAction() {

    suspend operator fun invoke(preferences: MutablePreferences) =
        preferences.set(DataStorageImpl.myOffersIsSortedByDateKey, false)

}
