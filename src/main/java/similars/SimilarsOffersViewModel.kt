/*
 * Loads one offer's details and then the offers listed for it, and exposes both through the shared
 * state. The two requests run one after the other in a coroutine started at creation, and
 * isLoading is cleared only after both finish. Each failure is written to errorState, so a failure
 * in the second request replaces one from the first.
 */
package similars

import androidx.lifecycle.viewModelScope
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.launch
import app.offers.viewmodel.OfferListItem
import app.profile2.SearchFilterRepository as BookmarksRepository
import app.profile2.ResponsesRepository
import app.repository.NotificationDataSource
import app.repository.NotificationRepository as OfferRepository
import app.repository.SessionRepository
import app.datastore.DataStorage

class SimilarsOffersViewModel(
    private val offerId: Int,
    private val offerRepository: OfferRepository,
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

    override val listType: OffersListType = OffersListType.SIMILAR_OFFERS

    init {
        isLoading.value = true

        viewModelScope.launch {
            // Its result goes to offerDetails whatever happens to the list request that follows.
            offerRepository.fetchDismissPreview(offerId).fold(
                onSuccess = { offerDetails.value = it },
                onFailure = { errorState.value = it }
            )

            // Both an empty result and a failed request set isEmpty, but only the failure also
            // sets errorState.
            offerRepository.fetchDismissStatus(offerId).fold(
                onSuccess = {
                    val offers = it.listOffers
                    if (offers.isEmpty()) {
                        isEmpty.value = true
                    } else {
                        val offersToDisplay =
                            if (offers.size > 5) offers.subList(0, 4) else offers
                        offersList.value = offersToDisplay.map { offer ->
                            OfferListItem.OfferItem(offer)
                        }
                    }
                },
                onFailure = {
                    isEmpty.value = true
                    errorState.value = it
                })

            // Cleared after both requests, whatever their outcome.
            isLoading.value = false
        }
    }
}
