/*
 * Adapts a Preferences flow for collection by choosing a collector wrapper from type: 0 turns
 * snapshots into last-seen date-times via DateLastSeenCollector, and any other value passes
 * collection to T2.g_2.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Wraps [flow] and picks the collector used for it by [type].
 */
internal class FlowSwitch(private val flow: Flow<*>, private val type: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> {
                flow as Flow<Preferences>
                flow.collect(DateLastSeenCollector(collector))
            }

            else -> {
                // Any non-zero type requires a StateFlow; otherwise this cast throws
                // ClassCastException.
                flow as StateFlow<Preferences?>
                flow.collect(T2.g_2(collector))
            }
        }
    }
}
