/*
 * Stores items as an encoded ExternalTokensStorage under externalTokensKey, stamped with a date
 * one hour after the current local time.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import app.encoding.EncoderSettings
import altelix.ComposerSetter
import app.storage.ExternalTokensStorage
import java.time.LocalDateTime

/**
 * A function copy of [storeExternalTokens]
 */
internal class StoreExternalTokensLambda(private val items: ArrayList<String>): suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(receiver: MutablePreferences) {
        val fmt = ComposerSetter.create(EncoderSettings())
        // The time is read at each invocation, not at construction, using the system clock and
        // default zone.
        val date = LocalDateTime.now().plusHours(1)
        val items = ExternalTokensStorage(items, date)

        receiver[Keys.externalTokensKey] = fmt.encode(items)
    }

}
