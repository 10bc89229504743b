/*
 * Base view model for a list of offers. Subclasses supply the page flows and fetchNextPage, and
 * this class hides the offers the candidate masked. When too few offers remain after that, it asks
 * for another page, and once everything is loaded it adds a label with the hidden count. The
 * masked ids follow the profile flow: the candidate id is mapped to that candidate's masked-id
 * flow, and flatMapLatest switches when the id changes. Mask, unmask and bookmark actions go to
 * the repositories, and masking results come back through eventFlow.
 */
package app.offers.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.offer.model.MaskedOffer
import app.offer.model.SerpOffer
import app.offers2.OfferImpressionTracker
import app.profile2.MyMaskedOffersRepository as MaskedOffersRepository
import app.profile2.MyProfileRepository
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import logging.AppLogger
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.exception.profile.MissingIdCandidateException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * myResponsesRepository and application are plain constructor parameters, used only while
 * initialising.
 */
abstract class OffersListViewModel(
    protected val myProfileRepository: MyProfileRepository,
    protected val myBookmarksRepository: SearchFilterRepository,
    protected val myMaskedOffersRepository: MaskedOffersRepository,
    protected val notificationRepository: NotificationDataSource,
    myResponsesRepository: ResponsesRepository,
    application: Application,
) : AndroidViewModel(application) {

    // One-shot results of masking and unmasking offers
    protected val events = Channel<MaskingResult>()
    /**
     * receiveAsFlow hands each event to only one collector, and with a default Channel the sender
     * suspends until that event is received.
     */
    val eventFlow = events.receiveAsFlow()

    abstract fun offers(): StateFlow<List<SerpOffer>>
    abstract fun totalOffersCount(): StateFlow<Int>
    abstract fun isLoading(): StateFlow<Boolean>
    abstract fun isLoadingMore(): StateFlow<Boolean>
    abstract val listType: OffersListType

    val bookmarkedIds = myBookmarksRepository.filter
    val respondedIds = myResponsesRepository.getInterviews()

    /** Ids of the offers the candidate hid (Room), following the profile once it is loaded. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val maskedIds = myProfileRepository.getProfileFlow().map { it.valueOrNull()?.idCandidate ?: -1 }
        .distinctUntilChanged().flatMapLatest { myMaskedOffersRepository.getMaskedOffersIdsFlow(it) }

    private val impressionTracker = OfferImpressionTracker()

    /**
     * Written inside the filteredOffers combine and read back in the same block to decide on the
     * label.
     */
    private val _hiddenCount = mutableIntStateOf(0)

    protected abstract fun fetchNextPage(onLoaded: (() -> Unit)?)

    /**
     * Reads the current values without subscribing. For example, 20 loaded of 45 total gives true,
     * and 45 of 45 gives false.
     */
    val hasMoreOffers: Boolean
        get() = offers().value.count() < totalOffersCount().value

    /**
     * Returns early while a first load or a next page is running, or when the whole list is
     * loaded. onLoaded is passed through to the subclass.
     */
    fun loadMore(onLoaded: (() -> Unit)?) {
        if (isLoading().value || isLoadingMore().value || !hasMoreOffers) return
        viewModelScope.launch {
            fetchNextPage(onLoaded)
        }
    }

    /**
     * Lazy, because offers() and the other abstract members are overridden in subclasses, whose
     * properties are not yet initialised while this base class is constructed.
     */
    val filteredOffers by lazy {
        // Reruns whenever the page list, the total or the masked ids change, dropping offers
        // whose id is masked. The total is not used in the body, but a change to it reruns the
        // check on hasMoreOffers.
        combine(offers(), totalOffersCount(), maskedIds) { offers, _, excludedIds ->
            val remainingOffers = offers.filter { !excludedIds.contains(it.offerId) }
            // For example, 20 loaded offers with 3 masked gives 3.
            val newHiddenCount = offers.size - remainingOffers.size
            _hiddenCount.intValue = newHiddenCount
            val mutableListOfItems: MutableList<OfferListItem> =
                remainingOffers.map(OfferListItem::OfferItem).toMutableList()

            // Too few offers left after filtering: load the next page
            if (hasMoreOffers && remainingOffers.size < 10) {
                // For example, 20 loaded offers of 45 with 12 masked leaves 8, so the next page is
                // requested.
                fetchNextPage(null)
            }

            // Add the label with hidden offers subtitle when there are no more offers left to load.
            if (!hasMoreOffers) {
                // Hidden offers (if any).
                if (_hiddenCount.intValue > 0 && remainingOffers.isNotEmpty()) {
                    // The label needs something hidden and something still visible, so a list of 5
                    // offers that are all masked gets no label.
                    mutableListOfItems.add(OfferListItem.MaskedOffersLabelItem(_hiddenCount.intValue))
                }
            }

            // Keeps the first item for each key and drops later duplicates.
            mutableListOfItems.distinctBy { it.key }
        }
    }

    /**
     * Same mapping as filteredOffers, but without masking or the label, and lazy for the same
     * reason.
     */
    protected val unfilteredOffers by lazy {
        offers().map { list ->
            list.map(OfferListItem::OfferItem).distinctBy { it.key }
        }
    }

    /**
     * Passes the list type as the origin and the shown position as the index.
     */
    fun trackOfferImpression(offer: SerpOffer, position: Int) =
        impressionTracker.trackImpression(offer, origin = listType, index = position)

    /**
     * Without a candidate id the error is logged and nothing is masked. Otherwise the repository
     * result turns into a success event carrying the offer, or a masking error.
     */
    fun maskOffer(offer: MaskedOffer) {
        viewModelScope.launch {
            val candidateId = myProfileRepository.getProfileId() ?: run {
                AppLogger.error(MissingIdCandidateException())
                return@launch
            }
            myMaskedOffersRepository.maskOffer(candidateId, offer.offerId)
                .onSuccess { events.send(MaskingResult.MaskingSuccess(offer)) }
                .onFailure { events.send(MaskingResult.ErrorMasking) }
        }
    }

    /**
     * Only a failure is sent as an event. A successful unmask sends nothing.
     */
    fun unmaskOffer(offerId: Int) {
        viewModelScope.launch {
            val candidateId = myProfileRepository.getProfileId() ?: run {
                AppLogger.error(MissingIdCandidateException())
                return@launch
            }
            myMaskedOffersRepository.unmaskOffer(candidateId, offerId)
                .onFailure { events.send(MaskingResult.ErrorUnmasking) }
        }
    }

    /**
     * Decides by the current bookmark set. The notification item is removed or set in step with
     * the bookmark, and all of this runs on the caller's thread, not in a coroutine.
     */
    fun toggleBookmark(offer: SerpOffer) {
        val isBookmarked = bookmarkedIds.value.contains(offer.offerId)
        if (isBookmarked) {
            myBookmarksRepository.removeFromBookmarks(offer)
            notificationRepository.removeItem(offer.offerId)
        } else {
            myBookmarksRepository.addToBookmarks(offer)
            notificationRepository.setItemStatus(offer.offerId, offer.companyName)
        }
    }
}
