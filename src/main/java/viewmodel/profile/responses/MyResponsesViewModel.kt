/*
 * Keeps a profile screen's offer responses grouped into day-labelled sections, driven by a
 * repository stream that is collected from init. Each Success result regroups the whole list into
 * responsesFlow on the main dispatcher. Loading and Failure results only toggle loadingMore, and
 * an Idle result starts the first fetch. loadMore and refresh hand further fetches to the
 * repository.
 */
package viewmodel.profile.responses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.cache.dates.DateFormatter
import app.core.LoadResult
import app.offer.response.OfferResponse
import app.profile2.ResponsesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MyResponsesViewModel(
    private val repository: ResponsesRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Starts empty and is replaced whole on each Success, never merged, so it always mirrors the
     * latest full list.
     */
    val responsesFlow = MutableStateFlow<Map<String, List<OfferResponse>>>(emptyMap())

    val pageFlow: StateFlow<Int> = repository.getOfferResponses()

    val refreshing = MutableStateFlow(false)
    val loadingMore = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            repository.getApplications().collect { responses ->
                when (responses) {
                    is LoadResult.Success -> {
                        loadingMore.value = false
                        viewModelScope.launch(Dispatchers.Main) {
                            // A null success value becomes an empty list, which clears every
                            // section.
                            val responsesList = responses.valueOrNull() ?: emptyList()
                            // Responses grouped by their day label, in list order
                            responsesFlow.value =
                                responsesList.groupBy {
                                    DateFormatter.RelativeDates.formatDayLabel(application, it.date)
                                }
                        }
                    }
                    is LoadResult.Loading -> {
                        loadingMore.value = true
                    }
                    is LoadResult.Failure -> {
                        loadingMore.value = false
                    }
                    is LoadResult.Idle -> {
                        // Starting the fetch here lets the list load without the screen calling
                        // anything first.
                        repository.fetchOfferResponses()
                    }
                }
            }
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            repository.fetchMoreOfferResponses()
        }
    }

    fun refresh() {
        // Set before launching so the indicator shows at once. Both outcomes below reset it, so it
        // stays true only while the refresh call runs.
        refreshing.value = true
        viewModelScope.launch {
            repository.refreshOfferResponses()
                .onSuccess {
                    viewModelScope.launch(Dispatchers.Main) { refreshing.value = false }
                }
                .onFailure {
                    viewModelScope.launch(Dispatchers.Main) { refreshing.value = false }
                }
        }
    }
}
