/*
 * Holds the state shared by offer-list screens. This covers Compose state for the list, one
 * offer's details, the last error, loading and emptiness, plus flows of bookmarked, responded and
 * seen offer ids that mark items. Subclasses supply the list type and fill this state from their
 * own init blocks. Toggling a favorite reads the current bookmark ids and then updates the
 * bookmarks repository and the notification data source together.
 */
package similars

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.flow.SharingStarted.Companion.Eagerly
import kotlinx.coroutines.flow.stateIn
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.offers.viewmodel.OfferListItem
import app.profile2.SearchFilterRepository as BookmarksRepository
import app.profile2.ResponsesRepository
import app.repository.NotificationDataSource
import app.repository.SessionRepository
import app.datastore.DataStorage
import app.offers2.OfferImpressionTracker

abstract class OffersListViewModel(
    val myBookmarksRepository: BookmarksRepository,
    val notificationRepository: NotificationDataSource,
    myResponsesRepository: ResponsesRepository,
    authenticationRepository: SessionRepository,
    dataStorage: DataStorage,
) : ViewModel() {

    val pagingState = OfferImpressionTracker()
    /**
     * Collected eagerly in viewModelScope, so it holds false until the session repository emits.
     */
    val offersStateFlow = authenticationRepository.getSessionState()
        .stateIn(viewModelScope, Eagerly, false)

    val offersList = mutableStateOf(listOf<OfferListItem>())
    val offerDetails = mutableStateOf(Offer())
    val errorState = mutableStateOf<Throwable?>(null)
    val isLoading = mutableStateOf(false)
    val isEmpty = mutableStateOf(false)

    // Ids used to reflect bookmarks, responses and seen offers in the list
    val bookmarkedIds = myBookmarksRepository.filter
    val responseIds = myResponsesRepository.getInterviews()
    val seenIds = dataStorage.getOffersSeenFlow()

    abstract val listType: OffersListType

    /**
     * Bookmarks the offer, or removes its bookmark, and schedules or cancels its reminder.
     */
    fun toggleFavorite(offer: SerpOffer) {
        // The current value of bookmarkedIds decides the direction of the toggle, so a tap on a
        // bookmarked offer removes it and any other offer is added.
        if (bookmarkedIds.value.contains(offer.offerId)) {
            myBookmarksRepository.removeFromBookmarks(offer)
            notificationRepository.removeItem(offer.offerId)
        } else {
            myBookmarksRepository.addToBookmarks(offer)
            // The company name is stored with the id when an offer is bookmarked.
            notificationRepository.setItemStatus(offer.offerId, offer.companyName)
        }
    }
}
