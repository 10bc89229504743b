/*
 * Exposes the telework types of each referential snapshot as a list stream, passing every upstream
 * value through a small collector adapter.
 */
package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class TeleworkTypesFlow(private val source: MutableStateFlow<Referential?>) : Flow<List<ReferentialItem>> {
    override suspend fun collect(collector: FlowCollector<List<ReferentialItem>>) {
        // Collection lasts as long as the collecting coroutine, because a StateFlow never
        // completes.
        source.collect(TeleworkTypesCollector(collector))
    }
    private class TeleworkTypesCollector(private val downstream: FlowCollector<List<ReferentialItem>>) : FlowCollector<Referential?> {
        override suspend fun emit(value: Referential?) {
            // When the referential is null, an empty list is emitted, so downstream code never has
            // to handle null.
            downstream.emit(value?.teleworkTypes ?: emptyList())
        }
    }
}
