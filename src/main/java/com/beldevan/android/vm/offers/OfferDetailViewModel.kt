/*
 * Backs the offer detail screen. It loads one offer when created and turns the result into screen
 * state, section lists and an error screen. It also exposes bookmark and application state, and
 * changes bookmarks. The init block calls loadOffer, which fetches the offer through the
 * repository and keeps the loading state up for a minimum time. It then fills detail, contentTypes
 * and contentItems, records the visit for some origins, and moves uiState to Success or Error.
 * BookmarkStateFlow maps any flow of id lists to whether this offerId is in the list.
 */
package com.beldevan.android.vm.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CoroutineDispatcherProvider
import app.core.LoadResult
import app.datastore.DataStorage
import androidx.compose.runtime.mutableStateOf
import app.loading.ScreenState
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.offers.SeenOffersSource
import app.offers2.OfferImpressionTracker
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.SessionRepository as AuthenticationRepository
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.tracking2.Tracking
import app.ui.util.AppUiHelper
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.CompanyType
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import logging.AppLogger

class OfferDetailViewModel(
    val offerId: Int,
    private val origin: OffersListType,
    private val myBookmarksRepository: SearchFilterRepository,
    private val notificationRepository: NotificationDataSource,
    authenticationRepository: AuthenticationRepository,
    myResponsesRepository: ResponsesRepository,
    private val offerRepository: NotificationRepository,
    val getLastSeenOffersUseCase: SeenOffersSource,
    private val dataStorage: DataStorage,
    private val dispatcherProvider: app.core.CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Passes the session repository's state flow through unchanged; no mapping or caching is done
     * here.
     */
    val authenticated: Flow<Boolean> = authenticationRepository.getSessionState()

    var lastSeenTime: Long = 0L

    val tracker = OfferImpressionTracker()

    // ── State ────────────────────────────────────────────────────────────────

    val detail = mutableStateOf(Offer())

    /**
     * Returns the current snapshot only, so later loads are not seen by a value already read.
     */
    fun getCurrentDetail() = detail.value

    val loadingState = mutableStateOf<LoadResult<Any>>(LoadResult.Idle())

    /**
     * Starts in Loading. A dismissed offer therefore still shows Loading on its first load,
     * because loadOffer skips the Loading update only for later loads.
     */
    val uiState = MutableStateFlow<ScreenState>(ScreenState.Loading(R.string.splash_loading_message_3sec))

    /**
     * Exposes the bookmark repository's flow directly. toggleBookmark reads its current value to
     * decide between add and remove.
     */
    val bookmarkedIds: StateFlow<List<Int>> = myBookmarksRepository.filter

    /**
     * Emits true while offerId is in the list from getInterviews(); it reuses the bookmark mapping
     * class for a different source.
     */
    val hasApplied: Flow<Boolean> =
        BookmarkStateFlow(myResponsesRepository.getInterviews(), this)

    /**
     * Ordered sections to render, built in loadOffer from all entries minus those the offer cannot
     * fill.
     */
    val contentItems = mutableStateOf<List<OfferDetailContentType>>(emptyList())
    /**
     * Badges derived from the company type and contract, rebuilt on each successful load.
     */
    val contentTypes = mutableStateOf<List<OfferAdditionalInfo>>(emptyList())

    /** True while an application of this offer is being sent. */
    val isApplying = MutableStateFlow(false)

    fun loadOffer() {
        // A dismissed offer gets neither the Loading screen nor the minimum wait, so it shows its
        // result as soon as the fetch returns.
        val wasDismissed = offerRepository.isDismissed(offerId)
        if (!wasDismissed) {
            uiState.update { ScreenState.Loading(R.string.splash_loading_message_3sec) }
        }
        viewModelScope.launch {
            // Pads short fetches so the loading message stays visible. For example, a fetch of 120
            // ms waits a further 380 ms, while one of 700 ms adds no wait.
            val minDelay = if (wasDismissed) 0L else 500L
            val start = System.currentTimeMillis()
            val result = offerRepository.fetchDismissPreview(offerId)
            val elapsed = System.currentTimeMillis() - start
            if (elapsed < minDelay) delay(minDelay - elapsed)
            result.fold(
                onSuccess = { offer ->
                    detail.value = offer

                    val contentTypesList = arrayListOf<OfferAdditionalInfo>()
                    when (offer.companyType) {
                        // At most one company badge is added. Company types not listed here add
                        // nothing.
                        CompanyType.FORMATION_CENTER -> contentTypesList.add(OfferAdditionalInfo.FORMATION_CENTER)
                        CompanyType.RECRUITMENT_FIRM -> contentTypesList.add(OfferAdditionalInfo.RECRUITMENT_FIRM)
                        CompanyType.INTERIM -> contentTypesList.add(OfferAdditionalInfo.INTERIM)
                        CompanyType.ESN -> contentTypesList.add(OfferAdditionalInfo.ESN)
                        else -> {}
                    }
                    if (offer.contract == "Alternance") {
                        // Exact, case-sensitive string match on the contract label. For example,
                        // an INTERIM offer with this contract yields [INTERIM, STUDY_SALARY].
                        contentTypesList.add(OfferAdditionalInfo.STUDY_SALARY)
                    }
                    contentTypes.value = contentTypesList

                    try {
                        // The event is sent only when no first-open value is stored. Any exception
                        // is logged and swallowed, so tracking can never stop the rest of the
                        // success handling.
                        val firstOpen = dataStorage.getFirstOpen()
                        if (firstOpen == null) {
                            Tracking.trackEvent(
                                "first_do",
                                mapOf(TrackingParam.EVENT_INFO.value to offerId.toString()),
                                Tracking.defaultTrackers
                            )
                        }
                    } catch (e: Exception) {
                        AppLogger.error(e)
                    }

                    val baseList = OfferDetailContentType.entries.toMutableList()
                    if (!offer.salaryRange.hasRange() ||
                        (!offer.estimatedSalary.hasAnySalary() && offer.estimatedTraineeSalary == null)
                    ) {
                        baseList.removeAll { it == OfferDetailContentType.ESTIMATED_SALARY }
                    }
                    if (origin != OffersListType.PUSH && origin != OffersListType.NOTIFICATION_CENTER) {
                        baseList.removeAll { it == OfferDetailContentType.IS_OFFER_RELEVANT }
                    }
                    if (offer.recruitmentProcess.isEmpty()) {
                        baseList.removeAll { it == OfferDetailContentType.PROCESS_RECRUTEMENTS }
                    }
                    if (offer.address?.formattedAddress.isNullOrEmpty() && offer.address?.location == null) {
                        baseList.removeAll { it == OfferDetailContentType.TRAVEL_TIME }
                    }
                    if (offer.perks.isEmpty()) {
                        baseList.removeAll { it == OfferDetailContentType.PERKS }
                    }
                    if (offer.isAnonymous || !offer.isTransparentRecruiter || offer.transparencyCriterias.isEmpty()) {
                        baseList.removeAll { it == OfferDetailContentType.SUPER_RECRUITER }
                    }
                    if (offer.isAnonymous || offer.verbatim.isBlank()) {
                        baseList.removeAll { it == OfferDetailContentType.VERBATIM }
                    }
                    if (offer.companyDescription.isBlank()) {
                        baseList.removeAll { item ->
                            item == OfferDetailContentType.DESCRIPTION_WITH_MISSION_TITLE ||
                                item == OfferDetailContentType.WELCOME ||
                                item == OfferDetailContentType.COMPANY_DESCRIPTION
                        }
                    } else {
                        baseList.removeAll { it == OfferDetailContentType.DESCRIPTION_WITH_JOB_TITLE }
                    }
                    if (offer.isAnonymous || offer.butAlsoSalary.isBlank()) {
                        baseList.removeAll { it == OfferDetailContentType.COMPLEMENTARY_INFO }
                    }
                    if (offer.profile.isBlank()) {
                        baseList.removeAll { it == OfferDetailContentType.PROFILE }
                        // Without a profile section, perks move to the place of the complementary info
                        val companyBenefitsIndex = baseList.indexOf(OfferDetailContentType.COMPLEMENTARY_INFO)
                        val companyBenefitsDetailsIndex = baseList.indexOf(OfferDetailContentType.PERKS)
                        if (companyBenefitsIndex >= 0 && companyBenefitsDetailsIndex >= 0) {
                            baseList[companyBenefitsIndex] = OfferDetailContentType.PERKS
                            baseList[companyBenefitsDetailsIndex] = OfferDetailContentType.COMPLEMENTARY_INFO
                        }
                    }
                    if (offer.listMedias.isEmpty()) {
                        baseList.removeAll { it == OfferDetailContentType.GALLERY }
                    }
                    contentItems.value = baseList.toList()

                    when (origin) {
                        OffersListType.SIMILAR_OFFERS,
                        OffersListType.SEARCH_RESULTS,
                        OffersListType.NOTIFICATION_CENTER,
                        OffersListType.MY_OFFERS,
                        OffersListType.PUSH,
                        OffersListType.SIMILAR_AFTER_RO_URL,
                        OffersListType.NO_LIST,
                        OffersListType.BOOKMARKS,
                        OffersListType.ALERTS_RESULTS,
                        -> {
                            // The save runs in its own coroutine, so Success is set without
                            // waiting for it. The second group of origins records nothing.
                            viewModelScope.launch {
                                dataStorage.saveOfferSeen(offerId)
                            }
                        }

                        OffersListType.LAST_SEEN_OFFERS,
                        OffersListType.RESPONSE_DETAIL,
                        OffersListType.COMPANY_OFFERS,
                        OffersListType.RESPONSE_DETAIL_SIMILAR,
                        OffersListType.BOUNCE_MULTI_APPLY,
                        OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP,
                        -> {}
                    }

                    uiState.update { ScreenState.Success }
                },
                onFailure = { e ->
                    val apiException = e as? ApiErrorException
                    uiState.update {
                        // Only the offer-not-online and business error types disable retry. A
                        // network error takes precedence for title and content. For example, an
                        // offline failure shows the offline texts, and retry stays allowed.
                        ScreenState.Error(
                            throwable = e,
                            canRetry = apiException?.errorType != ApiErrorTypes.OFFER_NOT_ONLINE.identifier &&
                                apiException?.errorType != ApiErrorTypes.BUSINESS_EXCEPTION.identifier,
                            title = if (AppUiHelper.isNetworkError(e)) {
                                R.string.app_ui_error_screen_title_offline
                            } else {
                                when (apiException?.errorType) {
                                    ApiErrorTypes.OFFER_NOT_ONLINE.identifier -> R.string.offer_details_screen_not_found_title
                                    ApiErrorTypes.BUSINESS_EXCEPTION.identifier -> R.string.offer_details_screen_defaults_error_title
                                    else -> R.string.app_ui_error_screen_title
                                }
                            },
                            content = if (AppUiHelper.isNetworkError(e)) {
                                R.string.app_ui_error_screen_description_offline
                            } else {
                                when (apiException?.errorType) {
                                    ApiErrorTypes.OFFER_NOT_ONLINE.identifier -> R.string.offer_details_screen_not_found_description
                                    ApiErrorTypes.BUSINESS_EXCEPTION.identifier -> R.string.offer_details_screen_defaults_error_description
                                    else -> R.string.app_ui_error_screen_description
                                }
                            }
                        )
                    }
                },
            )
        }
    }

    /**
     * This must stay after the state properties above. Kotlin runs initializers in declaration
     * order, and loadOffer writes uiState, detail and the section lists.
     */
    init {
        loadOffer()
    }

    /** The loaded offer; a default Offer (id 0) until the first load succeeds. */
    val offerDetail: Offer get() = detail.value

    /**
     * Repeats the whole load, including the Loading state and the minimum wait for offers that
     * were not dismissed.
     */
    fun retry() = loadOffer()

    fun refresh() = loadOffer()

    /**
     * The decision uses the current id snapshot and the argument's offerId, not this screen's
     * offerId. Adding also stores the company name in the notification source, and removing
     * deletes that entry.
     */
    fun toggleBookmark(offer: SerpOffer) {
        if (bookmarkedIds.value.contains(offer.offerId)) {
            myBookmarksRepository.removeFromBookmarks(offer)
            notificationRepository.removeItem(offer.offerId)
        } else {
            myBookmarksRepository.addToBookmarks(offer)
            notificationRepository.setItemStatus(offer.offerId, offer.companyName)
        }
    }

    // ── Bookmark state ───────────────────────────────────────────────────────

    class BookmarkStateFlow(
        private val bookmarkedIds: StateFlow<List<Int>>,
        private val vm: OfferDetailViewModel,
    ) : Flow<Boolean> {
        /**
         * Collecting subscribes to the underlying StateFlow, which never completes, so this
         * suspends until the collector is cancelled.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            bookmarkedIds.collect(BookmarkStateCollector(collector, vm))
        }
        class BookmarkStateCollector(
            private val collector: FlowCollector<Boolean>,
            private val vm: OfferDetailViewModel,
        ) : FlowCollector<List<Int>> {
            /**
             * Emits once per list value, so the same Boolean can repeat. For example, [3] followed
             * by [3, 5] emits true twice when offerId is 3.
             */
            override suspend fun emit(value: List<Int>) {
                collector.emit(value.contains(vm.offerId))
            }
        }
    }
}
