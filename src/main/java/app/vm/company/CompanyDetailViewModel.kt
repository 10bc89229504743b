/*
 * Drives a company detail screen: it loads the company, classifies it as classic or augmented,
 * then pages through its offers. Kotlin runs initializers in declaration order, so the first init
 * block evicts cached items before the second sets Loading, invalidates the cache and fetches the
 * company. Only after that fetch returns does the same coroutine start collecting the repository's
 * paged-offer stream into `offersState`. Within this class, pages are requested only through
 * fetchOffers, which needs a loaded company. Bookmark, response and login flows are passed through
 * from their repositories for the screen to combine with the offers.
 */
package app.vm.company

import androidx.lifecycle.ViewModel
import app.company.media2.SearchOfferCompany as CompanyOffersFilter
import app.repository.ItemCache
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope
import app.company.media2.Company
import app.company.media2.CompanyMediaVideo
import app.company.media2.MediaOrder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.offer.model.SerpOffer
import app.offers2.OfferImpressionTracker
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.PagedResult as LoadState
import logging.AppLogger
import app.repository.NotificationDataSource
import app.repository.SessionRepository
import com.beldevan.android.core.models.company.CompanyMediaType
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CompanyDetailViewModel(
    val companyId: Int,
    val companyRepository: ItemCache,
    val myBookmarksRepository: SearchFilterRepository,
    val notificationRepository: NotificationDataSource,
    myResponsesRepository: ResponsesRepository,
    authenticationRepository: SessionRepository,
) : ViewModel() {
    /**
     * Both this and companyInfo read the same observeItemCount flow for this company.
     */
    val companyDetail :StateFlow<CompanyOffersFilter> = companyRepository.observeItemCount(companyId)

    val offerCount :StateFlow<Int> = companyRepository.observeItems(companyId)

    val companyInfo :StateFlow<CompanyOffersFilter> = companyRepository.observeItemCount(companyId)

    init {
        companyRepository.evictItems(companyId)
    }


    sealed class CompanyDetailState {
        data object Loading : CompanyDetailState()

        sealed interface HasCompany {
            val company: Company
        }

        data class CompanyClassic(override val company: Company) : HasCompany, CompanyDetailState()
        data class CompanyAugmented(override val company: Company) : HasCompany, CompanyDetailState() {
            /**
             * Keeps at most 4 embedded videos with non-empty content, ordered by MediaOrder(0).
             * The filter is what makes `content!!` hold, and a video without images gets a null
             * thumbnail.
             */
            val media = company.medias
                .filter { it.idTypeMedia == CompanyMediaType.EMBEDDED_VIDEO && !it.content.isNullOrEmpty() }
                .sortedWith(MediaOrder(0))
                .take(4)
                .map { CompanyMediaVideo(it.content!!, it.imageList.firstOrNull()?.url, it.label) }
        }

        data class Error(val error: Throwable) : CompanyDetailState()
    }

    data class OffersState(
        val offers: List<SerpOffer> = listOf(),
        val totalHits: Int = 0,
        val offersLoading: Boolean = false,
        val offersError: Throwable? = null,
        var countFilter: Int = 0
    )
    /**
     * Must stay declared above the second init block, which writes it during construction.
     */
    private val companyState = mutableStateOf<CompanyDetailState>(CompanyDetailState.Loading)
    val companyStateFlow: MutableState<CompanyDetailState> = companyState
    private val offersState = mutableStateOf(OffersState())
    val offersStateFlow: MutableState<OffersState> = offersState

    val requestTracker = OfferImpressionTracker()
    /**
     * Started eagerly, it reads false until the session flow emits.
     */
    val isLoggedIn: StateFlow<Boolean> =
        authenticationRepository.getSessionState()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val bookmarkIds = myBookmarksRepository.filter
    val myResponseIds = myResponsesRepository.getInterviews()

    init {
        companyStateFlow.value = CompanyDetailState.Loading

        companyRepository.invalidateItems(companyId)
        // The company fetch and the later collection share this coroutine, so the paged stream is
        // collected only after the fetch ends, whether it succeeded or failed.
        viewModelScope.launch {
            companyRepository.fetchItems(companyId).fold(
                onSuccess = { company ->
                    if (company.isAugmented) {
                        companyState.value = CompanyDetailState.CompanyAugmented(company)
                    } else {
                        companyState.value = CompanyDetailState.CompanyClassic(company)
                    }
                    fetchOffers(true)
                },
                onFailure = { error ->
                    AppLogger.logHolder.error(error)
                    companyState.value = CompanyDetailState.Error(error)
                }
            )

            // Observe pagination state
            val flow = companyRepository.observePagedItems(companyId)
            flow.collect { status ->
                when (status) {
                    is LoadState.Init -> {
                        // Init puts the offers, hits, loading flag and error back to their
                        // defaults.
                        offersState.value = OffersState()
                    }
                    is LoadState.Error -> {
                        AppLogger.logHolder.error(status.error)
                        offersState.value = offersState.value.copy(
                            offersLoading = false,
                            offersError = status.error
                        )
                    }
                    is LoadState.Loading -> {
                        offersState.value = offersState.value.copy(offersLoading = true, offersError = null)
                    }
                    is LoadState.Success -> {
                        val offers = status.value
                        // Each success is treated as the next page: it is appended to the offers
                        // already shown, and duplicates by offerId keep their first position. For
                        // example, 10 held plus a page of 10 that repeats 2 of them leaves 18.
                        val newOffers = listOf(offersState.value.offers, offers.listOffers).flatten().distinctBy { it.offerId }
                        offersState.value = offersState.value.copy(offersLoading = false, offers = newOffers, totalHits = offers.totalHits)

                        // countFilter is written into the state object just assigned, as the total
                        // of chosen contracts, categories and localisations, e.g. 1 + 2 + 3 = 6.
                        offersState.value.countFilter = companyRepository.observeItemCount(companyId).value.let {
                                it.contracts.size + it.categories.size + it.localisations.size
                            }
                    }
                }
            }
        }
    }

    /**
     * Impressions are recorded as entries of the company-offers list at the given position.
     */
    fun trackOfferImpression(offer: SerpOffer, position: Int) =
        requestTracker.trackImpression(offer, OffersListType.COMPANY_OFFERS, position)

    fun fetchOffers(cleanAndFetchNext: Boolean) {
        val currentState = companyStateFlow.value
        val offersState = offersStateFlow.value
        // Nothing is requested before the company has loaded or while a page is still loading.
        if (currentState is CompanyDetailState.HasCompany && !offersState.offersLoading) {
            // Pages hold 10 offers: only ask for the next page when the last one came back full
            if (cleanAndFetchNext || (offersState.offers.size % 10 ==0 && offersState.offers.isNotEmpty())) {
                viewModelScope.launch {
                    // The page number follows from the count held: 0 offers gives page 1 and 20
                    // gives page 3. With 15 offers and no cleanAndFetchNext, nothing is requested.
                    // cleanAndFetchNext only skips the full-page check and does not clear the list
                    // here.
                    val page = (offersState.offers.size / 10) + 1
                    companyRepository.fetchItemPage(companyId, page)
                }
            }
        }
    }
}
