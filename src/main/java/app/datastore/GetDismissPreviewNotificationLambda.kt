/*
 * Marks the preview notification as dismissed by setting dismissPreviewNotificationKey to true in
 * the mutable preferences.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A function copy of [getDismissPreviewNotification]
 */
internal class GetDismissPreviewNotificationLambda:
        suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(receiver: MutablePreferences) {
        receiver[Keys.dismissPreviewNotificationKey] = true
    }

}
