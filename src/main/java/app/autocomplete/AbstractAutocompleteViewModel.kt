package app.autocomplete

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Abstract class that contains compose states, search functions and handling of results for
 * autocomplete view model
 */
abstract class AbstractAutocompleteViewModel(private val minLength: Int = 3) : ViewModel() {
  /**
   * Abstract function that define how to get results for the given query
   *
   * @param query string input from view field
   * @return list of referential items
   */
  abstract suspend fun fetchResults(query: String): Result<Collection<ReferentialItem>>

  /**
   * Container that handle results from {@link AbstractAutocompleteViewModel.fetchResults()}
   *
   * @return list of referential items
   */
  open val results = mutableStateListOf<ReferentialItem>()
  val loading = mutableStateOf(false)

  /**
   * Same state object as loading, not a copy.
   */
  val loadingAlias = loading

  private var currentJob: Job? = null

  /**
   * Main search function that contains delay for api call and launching query asynchronously
   *
   * @param query string input from text field
   */
  fun search(query: String) {
    // Cancelling first keeps a slower earlier query from overwriting the results of the latest
    // one.
    currentJob?.cancel("Other autocomplete started")

    // Below minLength (3 by default), results are cleared and nothing is fetched.
    if (query.length < minLength) {
      loading.value = false
      results.clear()
      return
    }

    loading.value = true

    currentJob =
        viewModelScope.launch {
          if (query.isNotEmpty()) {
            // A 500 ms debounce: a new keystroke cancels this job during the delay, so only a
            // pause in typing triggers a fetch.
            delay(500L)
          }

          val fetchResults = fetchResults(query)
          results.clear()
          // A failed fetch yields an empty list, so stale results are still cleared.
          results.addAll(fetchResults.getOrDefault(mutableStateListOf()))

          viewModelScope.launch(Dispatchers.Main) { loading.value = false }
        }
  }
}
