/*
 * Shows bookmarked offers through the shared offers-list logic of OffersListViewModel, also
 * exposing login state and seen-offer IDs. Each list-state override reads the bookmarks repository
 * that is handed to the parent and read back as myBookmarksRepository. Paging goes through
 * fetchNextPage, which asks that repository for more bookmarks on viewModelScope.
 */
package app.profile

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
import app.repository.SessionRepository
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MyBookmarksViewModel(
    myBookmarksRepository: SearchFilterRepository,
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

    override fun offers(): StateFlow<List<SerpOffer>> = myBookmarksRepository.items
    /**
     * The total count comes from the repository's selectedItems flow, not from the size of items.
     */
    override fun totalOffersCount(): StateFlow<Int> = myBookmarksRepository.selectedItems
    override fun isLoading(): StateFlow<Boolean> = myBookmarksRepository.isLoading
    /**
     * Load-more progress is driven by the repository's isRefreshing flow.
     */
    override fun isLoadingMore(): StateFlow<Boolean> = myBookmarksRepository.isRefreshing
    /**
     * Eagerly starts collecting the session flow when the view model is created and reports false
     * until the first session state arrives.
     */
    val isLoggedIn: StateFlow<Boolean> = authenticationRepository.getSessionState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override val listType = OffersListType.BOOKMARKS
    /**
     * The type is nullable, so collectors must handle a null flow.
     */
    val maskedOfferIds: Flow<List<Int>>? = dataStorage.getOffersSeenFlow()

    /**
     * onLoaded runs only after fetchMoreBookmarkedOffers returns normally; a null callback is
     * skipped.
     */
    override fun fetchNextPage(onLoaded: (() -> Unit)?) {
        viewModelScope.launch {
            myBookmarksRepository.fetchMoreBookmarkedOffers()
            onLoaded?.invoke()
        }
    }
}
