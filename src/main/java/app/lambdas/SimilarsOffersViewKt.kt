/*
 * Two offer-list screens, both keyed by an offer id, render through one shared layout. Each entry
 * point gets its view model from Koin with the id as parameter, then passes it and a title
 * composable to SimilarsOffersContent. SimilarsOffersContent reads list, bookmark and response
 * state from the OffersListViewModel, draws a top bar with back navigation above OffersListView,
 * and routes taps and impressions back to the view model and the NavController. Only the first
 * screen logs screen-view tracking.
 */
package app.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.buttons.HWIconButton
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import similars.OffersListViewModel
import similars.SimilarsOffersAfterRoUrlViewModel
import similars.SimilarsOffersViewModel
import app.offers.viewmodel.OfferListItem
import app.ui.offers.OffersListView
import com.beldevan.android.ui.compose.navigation.Destinations
import app.tracking2.Tracking
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import com.beldevan.android.tracking.models.TrackingScreen
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SimilarsOffersView(offerId: Int, rootNavController: NavController) {
    val viewModel: SimilarsOffersViewModel = koinViewModel(parameters = { parametersOf(offerId) })
    // Screen tracking depends on the loading result
    if (!viewModel.isLoading.value && viewModel.errorState.value != null) {
        Tracking.instance.logScreenViewComposable(TrackingScreen.OFFER_SIMILAR_ERROR)
    } else if (!viewModel.isLoading.value && viewModel.offersList.value.isEmpty()) {
        Tracking.instance.logScreenViewComposable(TrackingScreen.OFFER_SIMILAR_EMPTY)
    } else if (!viewModel.isLoading.value && viewModel.offersList.value.isNotEmpty()) {
        Tracking.instance.logScreenViewComposable(TrackingScreen.OFFER_SIMILAR_NOTEMPTY)
    }
    SimilarsOffersContent(rootNavController, viewModel) {
        // The anonymous variant uses a string with no arguments; otherwise companyName is passed
        // as the format argument.
        if (viewModel.offerDetails.value.isAnonymous) {
            Text(
                stringResource(2131755636),
                modifier = Modifier.padding(horizontal = LocalSpacing.current.spacingL),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.subtitle
            )
        } else {
            Text(
                stringResource(2131755635, viewModel.offerDetails.value.companyName),
                modifier = Modifier.padding(horizontal = LocalSpacing.current.spacingL),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.subtitle
            )
        }
    }
}

@Composable
fun SimilarsOffersAfterRoUrlView(offerId: Int, rootNavController: NavController) {
    val viewModel: SimilarsOffersAfterRoUrlViewModel = koinViewModel(parameters = { parametersOf(offerId) })
    SimilarsOffersContent(rootNavController, viewModel) {
        // The plural form is chosen from offersList.size, which counts every entry, including
        // items that are not OfferListItem.OfferItem and so are not shown in the list.
        Text(
            pluralStringResource(2131623963, viewModel.offersList.value.size),
            modifier = Modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.spacingL),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.subtitle
        )
    }
}

@Composable
fun SimilarsOffersContent(navController: NavController, viewModel: OffersListViewModel, title: @Composable () -> Unit) {
    // collectAsState subscribes to the view model's flows, so bookmark and response changes
    // recompose the list.
    val bookmarkedIds by viewModel.bookmarkedIds.collectAsState()
    val responseIds by viewModel.responseIds.collectAsState()
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change. For example, index 0 with offset 0 gives false, and index 0 with offset 12
    // gives true.
    val isScrolled by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(AppColorsLocal.current.background)
    ) {
        TopBarView(
            navigationIcon = {
                HWIconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            isScrolled = isScrolled
        )
        // Only OfferItem entries reach the list, unwrapped to their offers, and the id lists are
        // converted to strings. hasMore mirrors isLoading, and onLoadMore does nothing, so this
        // list never asks for another page. The title is used as both header and empty view, so it
        // shows whether or not offers exist.
        OffersListView(
            listState = listState,
            offers = viewModel.offersList.value.filterIsInstance<OfferListItem.OfferItem>().map { it.offer },
            bookmarksIds = bookmarkedIds.map { it.toString() },
            responsesOfferIds = responseIds.map { it.toString() },
            hasMore = viewModel.isLoading.value,
            showFooter = true,
            onLoadMore = {},
            onTapOffer = { offer, position ->
                navController.navigate(Destinations.Offer.ApplyTunnel(offer.offerId, viewModel.listType, position, false))
            },
            onTapBookmark = { offer -> viewModel.toggleFavorite(offer) },
            onOfferViewed = { offer, position -> viewModel.pagingState.trackImpression(offer, viewModel.listType, position) },
            headerView = { title() },
            emptyView = { title() }
        )
    }
}
