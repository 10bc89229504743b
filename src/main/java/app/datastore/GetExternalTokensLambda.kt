/*
 * Clears the stored external tokens by removing externalTokensKey; an absent key leaves the
 * preferences unchanged.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A function copy of [getExternalTokens]
 */
internal class GetExternalTokensLambda: suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(receiver: MutablePreferences) {
        receiver.remove(Keys.externalTokensKey)
    }

}
