/*
 * Turns a stream of referential snapshots into a stream of their rseLabels lists, emitting one
 * list for each upstream value.
 */
package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class RseLabelsFlow(private val source: MutableStateFlow<Referential?>) : Flow<List<ReferentialItem>> {
    override suspend fun collect(collector: FlowCollector<List<ReferentialItem>>) {
        // A StateFlow never completes, so this collect runs until the collecting coroutine is
        // cancelled.
        source.collect(RseLabelsCollector(collector))
    }
    private class RseLabelsCollector(private val downstream: FlowCollector<List<ReferentialItem>>) : FlowCollector<Referential?> {
        override suspend fun emit(value: Referential?) {
            // A null referential gives an empty list, so collectors never receive null.
            downstream.emit(value?.rseLabels ?: emptyList())
        }
    }
}
