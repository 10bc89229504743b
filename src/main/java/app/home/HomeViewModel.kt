/*
 * Drives the home feed of recommended offers on top of OffersListViewModel. The list, the count
 * and the loading flags are read straight from the referential data source, so the view model
 * keeps no copy of the offers. Loading starts in init with the first page, refresh asks for it
 * again, and fetchNextPage requests more before calling back. Taps log a tracking event and record
 * the offer as seen in local storage on the IO dispatcher, and the notification opt-in goes
 * through the offers repository. The selected tab is Compose state kept in the view model.
 */
package app.home

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.offer.model.SerpOffer
import app.offers.viewmodel.OffersListViewModel
import app.profile2.MyMaskedOffersRepository as MaskedOffersRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.ReferentialDataSource
import app.repository.SessionRepository
import app.review.StartInAppReviewUseCase
import app.tracking2.logOfferClick
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Home feed: the recommended offers (first page loaded at start, next pages on demand), the
 * selected tab and the notification opt-in. The argument order is the one of the app's Koin
 * definition (TaggedDefinitionFactory); the profile cache comes twice there.
 */
class HomeViewModel(
    private val recommendationsRepository: ReferentialDataSource,
    private val deviceRepository: OffersRepository,
    private val authenticationRepository: SessionRepository,
    private val dataStorage: DataStorage,
    myProfileRepository: ProfileCache,
    myBookmarksRepository: SearchFilterRepository,
    myResponsesRepository: ResponsesRepository,
    notificationRepository: NotificationDataSource,
    profileCache: ProfileCache,
    myMaskedOffersRepository: MaskedOffersRepository,
    val dispatcherProvider: CoroutineDispatcherProvider,
    val startInAppReviewUseCase: StartInAppReviewUseCase,
    application: Application,
) : OffersListViewModel(
    myProfileRepository,
    myBookmarksRepository,
    myMaskedOffersRepository,
    notificationRepository,
    myResponsesRepository,
    application
) {
    /**
     * Each override hands out the data source's StateFlow as it is, so screens observe the
     * repository directly.
     */
    override fun offers(): StateFlow<List<SerpOffer>> = recommendationsRepository.getSuggestedOffers()
    override fun totalOffersCount(): StateFlow<Int> = recommendationsRepository.getCount()
    override fun isLoading(): StateFlow<Boolean> = recommendationsRepository.getLoading()
    /**
     * The "loading more" flag is the data source's refreshing flow.
     */
    override fun isLoadingMore(): StateFlow<Boolean> = recommendationsRepository.getRefreshing()
    /**
     * This list type is also what onTapOffer passes to logOfferClick.
     */
    override val listType = OffersListType.MY_OFFERS

    /**
     * Starts on the first tab; selectTab stores any index without a range check.
     */
    val selectedTab = mutableIntStateOf(0)

    fun selectTab(index: Int) {
        selectedTab.intValue = index
    }

    init {
        // The first load passes false where refresh passes true; the job lives in viewModelScope
        // and is cancelled when the view model is cleared.
        viewModelScope.launch { recommendationsRepository.fetchFirstSuggestedOffers(false) }
    }

    fun refresh() {
        viewModelScope.launch { recommendationsRepository.fetchFirstSuggestedOffers(true) }
    }

    /**
     * onLoaded runs only after fetchMoreSuggestedOffers returns, so if that call throws, the
     * callback is skipped.
     */
    override fun fetchNextPage(onLoaded: (() -> Unit)?) {
        viewModelScope.launch {
            recommendationsRepository.fetchMoreSuggestedOffers()
            onLoaded?.invoke()
        }
    }

    /**
     * Logs the click with the offer's place in the list and marks the offer as seen.
     */
    fun onTapOffer(offer: SerpOffer, index: Int) {
        // index is the offer's position in the list, which is logged with the click.
        logOfferClick(offer, listType, index)
        onOfferClick(offer)
    }

    fun onOfferClick(offer: SerpOffer) {
        // The write runs on the provider's IO dispatcher, so a tap never waits on storage.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { dataStorage.saveOfferSeen(offer.offerId) }
    }

    fun optInNotification() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            deviceRepository.updateNotificationStatus(NotificationAuthorizationStatus.AUTHORIZED)
        }
    }
}
