/*
 * Maps each search from the repository's suggestions flow to its date-sort flag, through a
 * hand-written Flow and collector pair.
 */
package viewmodel.sheets

import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.repository.SearchReferentialStore

/**
 * View model to manage the sort behaviour
 */
class SortListSearchSheetViewModel(
    val searchRepository: SearchReferentialStore,
) : ViewModel() {

    val hasFiltersFlow: SearchBooleanFlow = SearchBooleanFlow(searchRepository.suggestionsFlow)

    /**
     * Each collect call starts its own collection of the upstream StateFlow, which never
     * completes.
     */
    class SearchBooleanFlow(private val upstream: StateFlow<Search>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(HasFiltersCollector(collector))
        }

        class HasFiltersCollector(val collector: FlowCollector<Boolean>) : FlowCollector<Search> {

            override suspend fun emit(value: Search) {
                // Two distinct searches with the same flag still each emit, so repeated booleans
                // can reach downstream.
                collector.emit(value.isSortedByDate)
            }
        }

    }

}
