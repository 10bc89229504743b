/*
 * Deletes the external tokens entry from the given mutable preferences, so later reads of that key
 * find nothing.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

/*
 Invoke ClearExternalTokensAction()
 */
internal class ClearExternalTokensAction {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(DataStorageImpl.externalTokensKey)
    }

}
