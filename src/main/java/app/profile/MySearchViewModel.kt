package app.profile

import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import app.profile2.ReferentialStore
import app.repository.ReferentialDataSource
import app.repository.ReferentialDataSource2
import candidate.MySearch as Search

/**
 * ViewModel for the My Search screen.
 * Exposes Search state, savingState, loadingState and provides saveMySearch().
 */
class MySearchViewModel(
    val referentialRepository: ReferentialDataSource2,
    val mySearchRepository: ReferentialStore,
    val myOffersRepository: ReferentialDataSource,
) : ViewModel() {

    val searchState: StateFlow<Search> = mySearchRepository.observeReferentials()
    val loadingState: StateFlow<Boolean> = mySearchRepository.observeSelected()

    val savingState: StateFlow<Boolean> = mySearchRepository.observeLoading()

    /**
     * Saves the search; on success, also reloads the offers.
     */
    suspend fun saveMySearch(): Result<Unit> {
        val result = mySearchRepository.loadReferentials()
        // Offers are reloaded only after a successful save, so a failed save leaves them
        // untouched.
        if (result.isSuccess) {
            myOffersRepository.fetchFirstSuggestedOffers(true)
        }

        // The save result is returned as is; the reload's outcome does not change it.
        return result
    }
}
