/*
 * Adapts a Boolean collector into a Search collector by forwarding each search's isSortedByDate
 * flag downstream.
 */
package app.search.vm

import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.flow.FlowCollector

class SalaryFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Search> {

    override suspend fun emit(value: Search) {
        downstream.emit(value.isSortedByDate)
    }
}
