/*
 * Records that the fraud warning has been seen by setting hasSeenWarningFraudKey to true.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A function copy of [storeHasSeenWarningFraud]
 */
internal class StoreHasSeenWarningFraudLambda:
        suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(receiver: MutablePreferences) {
        receiver[Keys.hasSeenWarningFraudKey] = true
    }

}
