package app.profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.datastore.DataStorage
import app.offer.model.SerpOffer
import app.offers.viewmodel.OffersListViewModel
import app.profile2.MaskedOffersRepository
import app.profile2.ProfileCache
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import app.repository.SessionRepository
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * myBookmarksRepository is also the base class's second argument, so both layers share one
 * repository instance.
 */
class MyBookmarksViewModel(
    val myBookmarksRepository: SearchFilterRepository,
    authenticationRepository: SessionRepository,
    myProfileRepository: ProfileCache,
    myResponsesRepository: ResponsesRepository,
    myMaskedOffersRepository: MaskedOffersRepository,
    notificationRepository: NotificationDataSource,
    dataStorage: DataStorage,
    application: Application
) : OffersListViewModel(
    myProfileRepository,
    myBookmarksRepository,
    myMaskedOffersRepository,
    notificationRepository,
    myResponsesRepository,
    application
) {

    override val offers: StateFlow<List<SerpOffer>> = myBookmarksRepository.items
    override val totalOffersCount: StateFlow<Int> = myBookmarksRepository.selectedItems
    override val isLoading: StateFlow<Boolean> = myBookmarksRepository.count
    override val isLoadingMore: StateFlow<Boolean> = myBookmarksRepository.state
    /**
     * Eagerly started, so the value stays current from construction; reads false until the session
     * emits.
     */
    val isLoggedIn: StateFlow<Boolean> = authenticationRepository.sessionState
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override val listType = OffersListType.BOOKMARKS
    /**
     * Nullable: callers must handle an absent seen-offers flow.
     */
    val maskedOfferIds: Flow<List<Int>>? = dataStorage.seenOffersFlow

    /**
     * Launched in viewModelScope, so a pending load is cancelled when the view model is cleared.
     */
    override fun loadMoreOffers(afterAction: () -> Unit) {
        viewModelScope.launch {
            myBookmarksRepository.loadItems()
        }
    }
}
