/*
 * Writes true under the alert preview dismissal key; ResetDismissPreviewAlert puts it back to
 * false.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetDismissPreviewAlert : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.dismissPreviewAlertKey] = true
    }
}
