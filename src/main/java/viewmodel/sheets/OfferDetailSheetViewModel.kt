package viewmodel.sheets

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.OfferIdsStorage as OfferIdsDataStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.offer.model.Offer
import app.repository.NotificationRepository as OfferRepository

class OfferDetailSheetViewModel(
    offerId: Int,
    internal val offerRepository: OfferRepository,
    internal val offerIdsDataStorage: OfferIdsDataStorage,
) : ViewModel() {

    /**
     * Starts as an empty Offer, so the getter never returns null while loading.
     */
    private val offerState = mutableStateOf(Offer())

    private val loadingState = mutableStateOf(false)

    private val errorState = mutableStateOf<Throwable?>(null)

    val savedState = mutableStateOf(false)

    /**
     * Return displayed offer
     * Note that if an error is raised whilst retrieving the offer details, the offer is displayed as
     * an empty offer
     * */
    val offer: Offer get() = offerState.value

    init {
        // Load offer asynchronously
        loadingState.value = true

        // Saved state is read before the fetch, so it is set even when fetching fails.
        viewModelScope.launch {
            // Get list & update saved offer states
            val offerIds = offerIdsDataStorage.getOffersSalaryClickedIds().first()
            savedState.value = offerIds.contains(offerId)

            // Load offer
            offerRepository.fetchDismissPreview(offerId)
                .onSuccess { offerState.value = it }
                .onFailure { errorState.value = it }

            // Cleared on success and failure alike; a failure keeps the empty offer and sets
            // errorState.
            loadingState.value = false
        }
    }
}
