/*
 * Writes true under the notification preview dismissal key; ResetDismissPreviewNotification sets
 * it back to false.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetDismissPreviewNotification : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.dismissPreviewNotificationKey] = true
    }
}
