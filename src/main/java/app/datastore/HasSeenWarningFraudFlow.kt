/*
 * Maps each upstream preferences snapshot to one boolean, so it emits again even when only other
 * keys changed.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasSeenWarningFraudFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> { // ‚Üê Implementa Flow directamente

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { preferences ->
            collector.emit(
                preferences[DataStorageImpl.hasSeenWarningFraudKey] ?: false
            )
        }
    }
}
