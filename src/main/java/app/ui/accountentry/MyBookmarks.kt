/*
 * Bookmarks screen. It gets MyBookmarksViewModel from Koin and collects its offers, total count,
 * bookmarked ids and responded ids as Compose state. It renders them in OffersListView under a top
 * bar. Taps go back to the view model or the navigator: opening an offer navigates to the apply
 * tunnel, the bookmark icon toggles through the view model, and impressions are tracked with their
 * position.
 */
package app.ui.accountentry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import app.buttons.HWIconButton
import app.profile.MyBookmarksViewModel
import app.tracking2.Tracking
import app.ui.offers.OffersListView
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import org.koin.androidx.compose.koinViewModel
import topbar.TopBarView

/** The candidate's bookmarked offers (Profile.MyBookmarks). */
object MyBookmarks {

    @Composable
    fun Screen(rootNavController: NavController) {
        val viewModel: MyBookmarksViewModel = koinViewModel()
        val offers by viewModel.offers().collectAsState()
        val total by viewModel.totalOffersCount().collectAsState()
        val bookmarkedIds by viewModel.bookmarkedIds.collectAsState()
        val respondedIds by viewModel.respondedIds.collectAsState()
        val listState = rememberLazyListState()
        // The logged screen name depends on the current offers, for example an empty list logs
        // MY_BOOKMARKS_EMPTY.
        Tracking.logScreenViewComposable(
            if (offers.isEmpty()) TrackingScreen.MY_BOOKMARKS_EMPTY else TrackingScreen.MY_BOOKMARKS_NOT_EMPTY
        )
        // The system bar paddings come before background, so the background is drawn only inside
        // the bars' insets.
        Column(
            Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
                .background(AppColorsLocal.current.background)
        ) {
            // isScrolled turns true once the first item has scrolled off, meaning its index is
            // above 0.
            TopBarView(
                title = stringResource(R.string.bookmarks),
                navigationIcon = {
                    HWIconButton(onClick = { rootNavController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                isScrolled = listState.firstVisibleItemIndex > 0,
            )
            // Ids are converted to strings for OffersListView. hasMore compares loaded offers with
            // the total, for example 20 shown of 35 gives true, so the list keeps calling
            // loadMore(null). The apply tunnel receives the offer id, the view model's listType
            // and the tapped position. The empty view reuses the bookmarks title string, centred.
            OffersListView(
                listState = listState,
                offers = offers,
                bookmarksIds = bookmarkedIds.map { it.toString() },
                responsesOfferIds = respondedIds.map { it.toString() },
                hasMore = offers.size < total,
                showFooter = true,
                onLoadMore = { viewModel.loadMore(null) },
                onTapOffer = { offer, position ->
                    rootNavController.navigate(Destinations.Offer.ApplyTunnel(offer.offerId, viewModel.listType, position, false))
                },
                onTapBookmark = { offer -> viewModel.toggleBookmark(offer) },
                onOfferViewed = { offer, position -> viewModel.trackOfferImpression(offer, position) },
                headerView = {},
                emptyView = {
                    Text(
                        stringResource(R.string.bookmarks),
                        modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL),
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.subtitle,
                    )
                },
            )
        }
    }
}
