/*
 * Maps a StateFlow of integer lists to a Boolean flow that reports, for each list emitted, whether
 * it holds the target value.
 */
package app.offers.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private fun containsFilteredFlow(value: Int, upstream: StateFlow<List<Int>>) = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            containsFilterCollector(value, collector)
        )
    }
}

private fun containsFilterCollector(target: Int, downstream: FlowCollector<Boolean>) = object : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        // For target 3, the list [1, 3] emits true and an empty list emits false, and every
        // upstream list produces one emission even when the result repeats.
        val filteredValue = when {
            value.contains(target) -> true
            else -> false
        }
        downstream.emit(filteredValue)
    }
}
