/*
 * Wraps a Preferences flow so each collection runs through LastSeenOffersMapper and emits the
 * decoded list of seen offer ids.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastSeenOffersFlow(
    private val upstream: Flow<Preferences>
) : Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        upstream.collect(LastSeenOffersMapper(collector))
    }
}
