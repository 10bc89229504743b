package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.GsonBuilder
import altelix.ComposerSetter

// Clears the stored token by writing a JSON null in its place
private class RemoveTokenBlock : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The key stays set, so readers get this JSON null rather than a missing entry.
        preferences[DataStorageImpl.jwtKey] = ComposerSetter.jsonCodec(GsonBuilder()).toJson(null)
    }
}
