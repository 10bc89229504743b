/*
 * Records the preview search as dismissed by setting its flag to true in the given preferences.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

/*
 Invoke SetDismissPreviewSearchAction()
 */
internal class SetDismissPreviewSearchAction {

    suspend operator fun invoke(preferences: MutablePreferences) =
        preferences.set(DataStorageImpl.dismissPreviewSearchKey, true)

}
