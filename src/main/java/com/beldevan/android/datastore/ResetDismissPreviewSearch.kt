/*
 * Writes false under the search preview dismissal key inside a preferences edit, replacing any
 * earlier value.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

class ResetDismissPreviewSearch : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.dismissPreviewSearchKey] = false
    }
}
