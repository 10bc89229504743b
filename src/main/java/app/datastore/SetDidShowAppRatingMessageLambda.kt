/*
 * Edit step that stores the given flag under didShowAppRatingMessageKey, overwriting any earlier
 * value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetDidShowAppRatingMessageLambda(private val shown: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[didShowAppRatingMessageKey] = shown
    }
}
