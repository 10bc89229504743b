/*
 * Collector that sends one Unit signal into the view model's pagingController channel for every
 * Search it receives.
 */
package app.search.vm

import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.flow.FlowCollector

class SearchEmitter(
    val viewModel: SearchResultViewModel,
) : FlowCollector<Search> {
    override suspend fun emit(value: Search) {
        viewModel.pagingController.send(Unit)
    }
}
