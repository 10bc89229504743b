/*
 * Re-emits each referential snapshot as its sectors list by wrapping the downstream collector in
 * an adapter.
 */
package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SectorsFlow(private val source: MutableStateFlow<Referential?>) : Flow<List<ReferentialItem>> {
    override suspend fun collect(collector: FlowCollector<List<ReferentialItem>>) {
        // Collecting a StateFlow never ends on its own; only cancelling the caller stops it.
        source.collect(SectorsCollector(collector))
    }
    private class SectorsCollector(private val downstream: FlowCollector<List<ReferentialItem>>) : FlowCollector<Referential?> {
        override suspend fun emit(value: Referential?) {
            // A null snapshot maps to an empty list rather than null.
            downstream.emit(value?.sectors ?: emptyList())
        }
    }
}
