package app.repository

import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * Every suspend call reports failure through Result instead of throwing.
 */
interface OffersRepository {

    val savedOffersFlow: StateFlow<SavedOffersState?>

    suspend fun searchOffers(query: String): Result<OffersSearchPage>

    suspend fun fetchOfferById(offerId: Int): Result<OfferDetailsModel>

    fun clear()

    suspend fun markOfferNoteSynced(applicationId: Int): Result<Unit>
    suspend fun fetchAllOffers(): Result<List<OfferSuggestionModel>>

    val savedOffersCount: StateFlow<Int?>
    val favouritesFlow: StateFlow<List<OfferSuggestionModel>>
    val archivedOffersFlow: StateFlow<List<OfferSuggestionModel>>

    suspend fun refreshSavedOffers(query: SavedOffersQuery, archived: Boolean, page: Int): Result<List<SavedOfferResponse>>
    suspend fun markSavedOffersRead(applicationId: Int): Result<Unit>

    suspend fun syncTrackedOffers(status: NotificationAuthorizationStatus): Result<Boolean>
    suspend fun fetchLatestOffer(applicationId: Int): Result<OfferDetailsModel>

    suspend fun searchOffersPaginated(): Result<List<OfferSuggestionModel>>

    /**
     * Unlike OfferDetailRepository.fetchOfferSummary, a successful result here may hold null.
     */
    suspend fun fetchOfferSummary(applicationId: Int): Result<OfferDetailsModel?>
}
