/*
 * Gives the alerts screen its list, loading and emptiness flows straight from one filter store.
 * Activation, deletion and refresh are passed through to that store as suspend functions, which
 * the caller must run in a coroutine. Session state becomes a StateFlow that reads false until the
 * session flow emits.
 */
package alerts3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SearchFilterStore
import app.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AlertsHomeViewModel(
    val alertsRepository: SearchFilterStore,
    authenticationRepository: SessionRepository
) : ViewModel() {

    val alerts = alertsRepository.favoritesFlow

    val isLoading = alertsRepository.companiesFlow

    val isLoggedIn = authenticationRepository.getSessionState().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    val isEmpty = alertsRepository.locationsFlow

    init {
        // Loads the alerts once, outside the view model's own scope
        CoroutineScope(Dispatchers.IO).launch {
            alertsRepository.fetchNextPage()
        }
    }

    /**
     * Suspends until the store call finishes and returns the store's result unchanged.
     */
    suspend fun changeActiveStatus(id: Int, active: Boolean) =  alertsRepository.fetchOffersPage(id, active)

    suspend fun deleteAlert(id: Int) = alertsRepository.fetchPage(id)

    suspend fun refresh() = alertsRepository.loadSuggestions()
}
