/*
 * Exposes the paged offers of one alert to the shared offers-list logic. The offers, count and
 * loading flags that the base class asks for are read straight from the paged repository, so the
 * repository alone holds that state. Construction starts the first fetch for alertId. Later pages
 * and refreshes are launched in viewModelScope against the same alertId. Session state becomes a
 * StateFlow for the screen, and the masked-offer ids come from the base class.
 */
package alerts3

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.datastore.DataStorage
import app.offer.model.SerpOffer
import app.offers.viewmodel.OffersListViewModel
import app.profile2.MyMaskedOffersRepository as MaskedOffersRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import app.repository.PagedCounter
import app.repository.SessionRepository
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AlertOffersViewModel(
    val alertId: Int,
    val alertOffersRepository: PagedCounter,
    authenticationRepository: SessionRepository,
    dataStorage: DataStorage,
    myProfileRepository: ProfileCache,
    myBookmarksRepository: SearchFilterRepository,
    myMaskedOffersRepository: MaskedOffersRepository,
    notificationRepository: NotificationDataSource,
    myResponsesRepository: ResponsesRepository,
    application: Application
) : OffersListViewModel(
    myProfileRepository,
    myBookmarksRepository,
    myMaskedOffersRepository,
    notificationRepository,
    myResponsesRepository,
    application
) {
    override fun totalOffersCount(): StateFlow<Int> = alertOffersRepository.count

    /**
     * Marks this list as alert results for the shared list logic in the base class.
     */
    override val listType = OffersListType.ALERTS_RESULTS
    override fun offers(): StateFlow<List<SerpOffer>> = alertOffersRepository.offers
    override fun isLoading(): StateFlow<Boolean> = alertOffersRepository.isRefreshing
    override fun isLoadingMore(): StateFlow<Boolean> = alertOffersRepository.isFetchingMore

    /**
     * Collection starts at once and the value reads false until the session flow emits, so a
     * consumer sees logged-out before the real state is known.
     */
    val isLoggedIn: StateFlow<Boolean> = authenticationRepository.getSessionState().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    val maskedOfferIds: Flow<List<Int>> = maskedIds

    init {
        // Points the repository at the offers of this alert
        alertOffersRepository.fetchFirstAlertResults(alertId)
    }

    /**
     * Launched in viewModelScope, so an unfinished fetch is cancelled when the view model is
     * cleared.
     */
    override fun fetchNextPage(onComplete: (() -> Unit)?) {
        viewModelScope.launch {
            alertOffersRepository.fetchMoreAlertResults(alertId).onFailure {
                onComplete?.invoke()
            }
        }
    }

    fun refreshOffers(onComplete: (() -> Unit)?) {
        viewModelScope.launch {
            alertOffersRepository.refreshAlertResults(alertId).onFailure {
                onComplete?.invoke()
            }
        }
    }
}
