/*
 * Wraps an index flow so each collection runs the source through a new MappedCollector and yields
 * item strings instead of indices.
 */
package picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
    private val source: Flow<Int>,
    private val offset: Int,
    private val items: List<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MappedCollector(collector, offset, items))
    }
}
