/*
 * Maps each incoming row index, shifted by offset and wrapped modulo the list size, to an item
 * string and emits it downstream.
 */
package picker

import kotlinx.coroutines.flow.FlowCollector

internal class MappedCollector(
    private val collector: FlowCollector<String>,
    private val offset: Int,
    private val items: List<String>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val idx = value + offset
        collector.emit(items[idx % items.size])
    }
}
