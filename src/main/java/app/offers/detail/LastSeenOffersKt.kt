/*
 * Shows the user's previously seen offers as a titled carousel that fades in once their load
 * succeeds and fades out when it stops succeeding. Each card's bookmark flag is looked up in a
 * list of ids collected from a StateFlow while the lifecycle is at least started, and taps and
 * impressions go back to the caller with the offer and its index.
 */
package app.offers.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.LoadResult
import app.offers.list.LastSeenOfferCard
import app.offers.list.OffersCarousel
import app.offer.model.SerpOffer
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions as LocalAppDimens
import app.vitae.LocalTypography as LocalAppTypography
import kotlinx.coroutines.flow.StateFlow

@Composable
fun LastSeenOffers(
    lastSeenOffersState: LoadResult<List<SerpOffer>>,
    onLastSeenOfferViewed: (SerpOffer, Int) -> Unit,
    onTapOffer: (SerpOffer, Int) -> Unit,
    bookmarksIds: StateFlow<List<Int>>,
    isLoading: Boolean,
    onTapBookmark: (SerpOffer) -> Unit,
) {
    // Computed once per recomposition and used twice: as the visibility flag and, inside the
    // content, as the guard before the cast.
    val isSuccess = lastSeenOffersState is LoadResult.Success
    val bookmarks = bookmarksIds.collectAsStateWithLifecycle()

    AnimatedVisibility(visible = isSuccess, enter = fadeIn(), exit = fadeOut()) {
        // Rechecked inside because AnimatedVisibility keeps composing its content during the
        // fade-out, when the state is no longer Success and the cast below would fail.
        if (isSuccess) {
            val lastSeenOffers = (lastSeenOffersState as LoadResult.Success).model

            // An empty list shows nothing, not even the title, even though the fade wrapper still
            // counts as visible.
            if (lastSeenOffers.isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(top = LocalAppDimens.current.sectionSpacing),
                    verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.itemSpacing),
                ) {
                    Text(
                        text = stringResource(2131755730),
                        modifier = Modifier.padding(horizontal = LocalAppDimens.current.horizontalPadding),
                        color = LocalAppColors.current.textPrimary,
                        style = LocalAppTypography.current.sectionTitle,
                    )
                    // The index passed to onTapOffer is the one the carousel supplies to
                    // itemContent, and the same isLoading flag goes to every card.
                    OffersCarousel(
                        lastSeenOffers,
                        itemContent = { offer, index ->
                            LastSeenOfferCard(
                                offer = offer,
                                isBookmarked = bookmarks.value.contains(offer.offerId),
                                isLoading = isLoading,
                                onTapOffer = { onTapOffer(offer, index) },
                                onTapBookmark = { onTapBookmark(offer) },
                            )
                        },
                        onOfferViewed = onLastSeenOfferViewed,
                    )
                }
            }
        }
    }
}
