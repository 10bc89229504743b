/*
 * Marks the preview alert as dismissed by setting dismissPreviewAlertKey to true in the mutable
 * preferences.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A function copy of [getDismissPreviewAlert]
 */
internal class GetDismissPreviewAlertLambda:
        suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(receiver: MutablePreferences) {
        receiver[Keys.dismissPreviewAlertKey] = true
    }

}
