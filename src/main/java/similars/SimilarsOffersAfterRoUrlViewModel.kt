/*
 * Loads the offers returned for one offer id and shows all of them through the shared list state.
 * Loading starts when the view model is created and runs in viewModelScope. A failed request is
 * only logged, which leaves the list empty and does not touch errorState or isEmpty.
 */
package similars

import androidx.lifecycle.viewModelScope
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.launch
import logging.AppLogger
import app.offers.viewmodel.OfferListItem
import app.profile2.SearchFilterRepository as BookmarksRepository
import app.profile2.ResponsesRepository
import app.repository.NotificationDataSource
import app.repository.NotificationRepository as OfferRepository
import app.repository.SessionRepository
import app.datastore.DataStorage

class SimilarsOffersAfterRoUrlViewModel(
    offerId: Int,
    offerRepository: OfferRepository,
    myBookmarksRepository: BookmarksRepository,
    notificationRepository: NotificationDataSource,
    myResponsesRepository: ResponsesRepository,
    authenticationRepository: SessionRepository,
    dataStorage: DataStorage,
) : OffersListViewModel(
    myBookmarksRepository,
    notificationRepository,
    myResponsesRepository,
    authenticationRepository,
    dataStorage,
) {

    init {
        isLoading.value = true

        viewModelScope.launch {
            val items = mutableListOf<OfferListItem>()

            // Each returned offer is wrapped as a list item, in the order received.
            offerRepository.fetchDismissStatus(offerId).fold(
                onSuccess = {
                    it.listOffers.forEach { offer ->
                        items.add(OfferListItem.OfferItem(offer))
                    }
                },
                onFailure = {
                    AppLogger.log(it)
                })

            // Runs after either branch, so loading always ends, and after a failure the list is
            // set to an empty one.
            offersList.value = items
            isLoading.value = false
        }
    }

    override val listType: OffersListType = OffersListType.SIMILAR_AFTER_RO_URL
}
