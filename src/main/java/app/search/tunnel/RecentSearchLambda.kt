/*
 * Applies a chosen recent search through a callable object. It tracks the click, stores the search
 * in the view model's state and repository, then fetches results on the main dispatcher while a
 * shared loading flag is raised. Success calls onDone, and failure is passed to
 * handleGeolocationError with the snackbar host and context.
 */
package app.search.tunnel

import android.content.Context
import androidx.compose.runtime.MutableState
import app.search.vm.SearchFormViewModel
import app.tracking2.Tracking
import app.tracking2.trackSearchClick
import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState

class RecentSearchLambda(
    private val viewModel: SearchFormViewModel,
    private val formState: HwSnackbarHostState,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val onDone: () -> Unit
) : (Search) -> Unit {

    override fun invoke(search: Search) {
        Tracking.trackSearchClick("recent-search")
        val vm = viewModel
        // Replace the current search, retrying until no concurrent update got in between
        while (true) {
            val current = vm.searchState.value
            // compareAndSet succeeds only if the state still holds the value read just above.
            if (vm.searchState.compareAndSet(current, search)) break
        }
        vm.searchRepository.setSearch(search)
        loadingState.value = true
        CoroutineScope(Dispatchers.Main).launch {
            val result = viewModel.fetchSearchResult()
            val error = result.exceptionOrNull()
            // The flag is cleared before branching, so it drops on both success and failure.
            loadingState.value = false
            if (error == null) {
                onDone()
            } else {
                handleGeolocationError(error, formState, context)
            }
        }
    }
}
