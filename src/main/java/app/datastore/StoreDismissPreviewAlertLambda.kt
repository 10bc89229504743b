/*
 * Resets the preview alert dismissal by writing false to dismissPreviewAlertKey rather than
 * deleting the key.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A function copy of [storeDismissPreviewAlert]
 */
internal class StoreDismissPreviewAlertLambda:
        suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(receiver: MutablePreferences) {
        receiver[Keys.dismissPreviewAlertKey] = false
    }

}
