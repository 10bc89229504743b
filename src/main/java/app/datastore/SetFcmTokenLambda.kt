/*
 * Edit step that stores the given token string under fcmTokenKey, replacing any previous token.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetFcmTokenLambda(private val token: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[fcmTokenKey] = token
    }
}
