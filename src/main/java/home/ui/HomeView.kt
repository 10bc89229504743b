/*
 * State comes from three Koin view models, each collected as Compose state: HomeViewModel (offers,
 * masked ids, total count, loading), SearchFormViewModel (search history) and
 * AnnouncementBoardViewModel (board state and profile). Offers whose ids are masked are dropped
 * before display. Reaching the last row asks for the next page. The search sheet hosts its own
 * NavHost, whose finish callback closes the sheet and hands any next destination to the root nav
 * controller.
 */
package home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.viewModelScope
import app.announcement.AnnouncementBoardViewModel
import app.announcement.MarkAutoPromoAsSeen
import app.cards.PromoScreen
import app.home.HomeViewModel
import app.myprofile.navigateToBririMex
import app.search.vm.SearchFormViewModel
import app.jobs.filters.SearchResultCallback
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.navigation.searchNavGraph
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import search.ui.RecentSearches
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Home feed: the count of recommended offers with the way to the search form (shown in a sheet
 * holding the search graph; a search run there goes on to the results), the recent searches, then
 * the recommended offers, below the prompt board. With no recommendation, the profile card leads to the profile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeView(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState,
    goToMessages: () -> Unit,
    goToProfile: () -> Unit,
    goToAutoPromo: () -> Unit,
    goToBririMex: () -> Unit,
    onHomeCreated: () -> Unit,
) {
    val viewModel: HomeViewModel = koinViewModel()
    val allOffers by viewModel.offers().collectAsState()
    val maskedIds by viewModel.maskedIds.collectAsState(emptyList())
    // Recomputed on every recomposition: offers with ids 1, 2, 3 and masked [2] show 1 and 3.
    val offers = allOffers.filter { it.offerId !in maskedIds }
    val count by viewModel.totalOffersCount().collectAsState()
    val loading by viewModel.isLoading().collectAsState()
    // The open flag survives configuration changes and state restoration.
    var showSearch by rememberSaveable { mutableStateOf(false) }
    // The tap callback is rebuilt only when the root nav controller changes.
    val onTapOffer = remember(rootNavController) { SearchResultCallback(rootNavController) }
    val searchForm: SearchFormViewModel = koinViewModel()
    val recentSearches by searchForm.historyFlow.collectAsState()

    val board: AnnouncementBoardViewModel = koinViewModel()
    val boardState by board.uiState.collectAsState()
    val profile by board.myProfileRepository.getProfileFlow().collectAsState()

    // Keyed on Unit, this runs once when HomeView enters composition, not on recompositions.
    LaunchedEffect(Unit) { onHomeCreated() }

    Column(Modifier.fillMaxSize()) {
        // The prompt board: greeting and the cards the profile, the CV and the alerts call for.
        PromoScreen(
            uiState = boardState,
            fullName = profile.valueOrNull()?.firstName,
            onTapOptinNotifications = { viewModel.optInNotification() },
            onTapCompleteProfile = goToProfile,
            onTapCreateAlert = goToMessages,
            onTapOptinResumeVisibility = { rootNavController.navigateToBririMex() },
            onTapAutoPromo = goToAutoPromo,
            onCloseAutoPromo = { board.viewModelScope.launch { MarkAutoPromoAsSeen(board)() } },
            onTapResumeViews = goToBririMex,
        )
        // Opening the search form only flips showSearch, which composes the sheet below.
        ResultContent(firstEntry = true, onTapMapView = { showSearch = true }, totalToday = count)
        // A recent search runs again and opens its results.
        RecentSearches(Modifier.padding(horizontal = LocalDimensions.current.horizontalPadding), recentSearches) { search ->
            searchForm.viewModelScope.launch {
                // Navigation happens only on success, so a failed search leaves the user on home.
                searchForm.search(search).onSuccess { rootNavController.navigate(Destinations.Search.SearchResult) }
            }
        }
        // Requiring !loading keeps the profile card from showing while the first page is still
        // loading.
        if (offers.isEmpty() && !loading) {
            EditProfileContent(accepted = 0, firstProfile = true, onTapEditProfile = goToProfile)
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Keying rows by offerId ties each row's state to its offer when masking removes
                // rows. Composing the last row launches loadMore(null) once per last index.
                itemsIndexed(offers, key = { _, offer -> offer.offerId }) { index, offer ->
                    if (index == offers.lastIndex) LaunchedEffect(index) { viewModel.loadMore(null) }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The view model is told of the tap before the navigation callback
                                // runs.
                                viewModel.onTapOffer(offer, index)
                                onTapOffer(offer, index)
                            }
                            .padding(LocalDimensions.current.spacingL)
                    ) {
                        Text(offer.title, style = LocalTypography.current.titleStyle)
                        Text(offer.companyName + " - " + offer.location, style = LocalTypography.current.bodyStyle)
                    }
                }
            }
        }
    }

    if (showSearch) {
        // The owner is taken outside the sheet and passed to the search graph. The !! throws if
        // the composition provides no owner.
        val owner = LocalViewModelStoreOwner.current!!
        ModalBottomSheet(onDismissRequest = { showSearch = false }) {
            val searchNavController = rememberNavController()
            // A separate nav controller keeps search navigation inside the sheet and leaves the
            // root back stack alone until the flow finishes.
            NavHost(searchNavController, startDestination = Destinations.Search) {
                // On finish the sheet closes, and the root navigates only when a destination is
                // given. Null just closes.
                searchNavGraph(searchNavController, snackbarHostState, owner, fromSearch = false) { next ->
                    showSearch = false
                    next?.let { rootNavController.navigate(it) }
                }
            }
        }
    }
}
