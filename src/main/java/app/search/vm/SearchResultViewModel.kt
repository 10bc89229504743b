/*
 * Search-results view model that feeds the repository's state flows to the shared offers-list base
 * class and starts side effects at construction. Its init block launches two collectors in
 * viewModelScope: each offers list is reported to tracking, and each emitted search pushes a Unit
 * into pagingController, which the UI reads through pagingState. fetchNextPage asks the repository
 * for more data.
 */
package app.search.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.datastore.DataStorage
import app.datastore.SearchStorage
import app.offer.model.SerpOffer
import app.offers.viewmodel.OffersListViewModel
import app.profile2.MyMaskedOffersRepository as MaskedOffersRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import app.repository.SearchReferentialStore
import app.repository.SessionRepository
import app.review.StartInAppReviewUseCase
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SearchResultViewModel(
    val searchRepository: SearchReferentialStore,
    val searchDataStorage: SearchStorage,
    authenticationRepository: SessionRepository,
    myProfileRepository: ProfileCache,
    myBookmarksRepository: SearchFilterRepository,
    myMaskedOffersRepository: MaskedOffersRepository,
    myResponsesRepository: ResponsesRepository,
    notificationRepository: NotificationDataSource,
    dataStorage: DataStorage,
    val startInAppReviewUseCase: StartInAppReviewUseCase,
    application: Application
) : OffersListViewModel(
    myProfileRepository,
    myBookmarksRepository,
    myMaskedOffersRepository,
    notificationRepository,
    myResponsesRepository,
    application
) {
    override fun offers(): StateFlow<List<SerpOffer>> =
        searchRepository.loadingFlow
    override fun totalOffersCount(): StateFlow<Int> =
        searchRepository.resultsFlow
    override fun isLoading(): StateFlow<Boolean> =
        searchRepository.searchState
    override fun isLoadingMore(): StateFlow<Boolean> =
        searchRepository.filtersFlow
    /**
     * Sharing starts eagerly, so the value reads false until the session state first emits.
     */
    val isLoggedIn: StateFlow<Boolean> =
        authenticationRepository.getSessionState().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )
    override val listType = OffersListType.SEARCH_RESULTS

    /**
     * A Channel created with the default capacity is a rendezvous channel, so SearchEmitter's send
     * suspends until pagingState is collected; receiveAsFlow delivers each signal to only one
     * collector.
     */
    val pagingController = Channel<Unit>()
    val pagingState = pagingController.receiveAsFlow()

    override fun fetchNextPage(onComplete: (() -> Unit)?) {
        viewModelScope.launch {
            val result = searchRepository.fetchSuggestions()
            // onComplete runs only when fetchSuggestions fails; on success nothing here invokes
            // it.
            if (result.isFailure) {
                onComplete?.invoke()
            }
        }
    }

    val searchFlow = searchRepository.suggestionsFlow
    val salaryClickedFlow = searchRepository.suggestionsFlow.FlowOfIsSalaryClicked()
    val searchStateFlow = searchRepository.errorFlow

    suspend fun isSalaryClickedForCurrentSearch(): Boolean {
        val salaryClickedSet = searchDataStorage.getSearchesSalaryClicked().first()
        val search = searchRepository.suggestionsFlow.first()
        // Each flow's current value is taken with first(). The lookup key is what concatenated
        // with the location label, so Kotlin string concatenation turns a null label into "null";
        // for example, "chef" with no location gives "chefnull".
        return salaryClickedSet.contains(search.what + search.location?.label)
    }

    val bookmarkedIds2: Flow<List<Int>> = dataStorage.getOffersSeenFlow()

    init {
        viewModelScope.launch {
            // Collecting a StateFlow never completes, so each collector gets its own coroutine and
            // runs until viewModelScope is cancelled.
            offers().collect(TrackPageDisplayCollector(this@SearchResultViewModel))
        }

        viewModelScope.launch {
            searchFlow.collect(SearchEmitter(this@SearchResultViewModel))
        }
    }
}
