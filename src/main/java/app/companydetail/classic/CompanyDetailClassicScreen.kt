/*
 * Builds the classic company detail screen by stacking three layers in a Box: a cover image at the
 * back, the offers list with its company header sections, and a top bar in front. The header
 * sections inside the list write scroll positions into headerOffset and companyNameOffset. TopBar
 * reports its measured height into topBarHeight. Derived states combine these values into a
 * collapse fraction, and the cover and top bar read it through lambdas, so each value is read
 * where the lambda is called.
 */
package app.companydetail.classic

import app.companydetail.CoverImageSection
import app.companydetail.TopBar
import app.ui.offers.OffersListView
import app.vm.company.CompanyDetailViewModel as CompanyDetailViewModel2
import app.offer.model.SerpOffer
import app.tracking2.Tracking
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import kotlinx.coroutines.launch

@Composable
fun CompanyDetailClassicScreen(
    uiState: CompanyDetailViewModel2.CompanyDetailState.CompanyClassic,
    offersState: CompanyDetailViewModel2.OffersState,
    companyId: Int,
    bookmarksIds: List<String>,
    responsesOfferIds: List<String>,
    isBookmarked: Boolean,
    onTapBack: () -> Unit,
    onTapShare: () -> Unit,
    onTapOffer: (SerpOffer, Int) -> Unit,
    onTapNetwork: (String) -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    onTapBookmark: (SerpOffer) -> Unit,
    onLoadMoreOffers: () -> Unit,
    onTapOffersFilter: () -> Unit,
    onOfferViewed: (SerpOffer, Int) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current.density
    // Fixed sizes; rememberSaveable on a plain Int just keeps the constant, and the derived states
    // below rely on coverHeight being larger than logoSize.
    val coverHeight = rememberSaveable { 200 }
    val logoSize = rememberSaveable { 72 }
    // Stays 0 until TopBar calls its height setter, so until then the collapse divisor is the full
    // cover height.
    val topBarHeight = rememberSaveable { mutableIntStateOf(0) }
    // Both offsets are handed to the header sections as mutable state; this function only reads
    // them.
    val companyNameOffset = rememberSaveable { mutableIntStateOf(0) }
    val headerOffset = rememberSaveable { mutableIntStateOf(0) }
    // How far the header has scrolled under the cover
    val headerScroll = remember {
        // Clamped to 0..(coverHeight - logoSize). With 200 and 72 the range is 0..128, so an
        // offset of 150 gives 128 and -20 gives 0.
        derivedStateOf { headerOffset.intValue.coerceAtMost(coverHeight - logoSize).coerceAtLeast(0) }
    }
    // 0 when the cover is fully expanded, 1 once it is hidden behind the top bar
    val collapseFraction = remember {
        // The divisor is floored at 1 so a bar as tall as the cover cannot divide by zero. For
        // example, with topBarHeight 80 the divisor is 120, a headerScroll of 60 gives 0.5, and
        // 120 or more gives 1.
        derivedStateOf {
            (headerScroll.value / (coverHeight - topBarHeight.intValue).coerceAtLeast(1).toFloat())
                .coerceIn(0f, 1f)
        }
    }
    // Top bar alpha follows the fraction linearly, while isCollapsed only turns true at exactly
    // full collapse.
    val isCollapsed = remember { derivedStateOf { collapseFraction.value >= 1f } }
    val topBarAlpha = remember { derivedStateOf { collapseFraction.value } }
    val isTitleVisible = remember {
        // The title appears in the bar once the name's offset drops below the measured bar height.
        derivedStateOf { companyNameOffset.intValue < topBarHeight.intValue }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Logs a view of this screen keyed by the company id.
        Tracking.logScreenViewComposable(
            screen = TrackingScreen.COMPANY_DETAIL_CLASSIC,
            key = companyId.toString(),
        )
        val backgroundDrawableFrom = remember(uiState.company) {
            // The same company always gets the same background. Kotlin's % keeps the sign, so
            // negative ids such as -1 fall to else.
            when (uiState.company.companyId % 3) {
                0 -> R.drawable.ic_puzzle_background
                1 -> R.drawable.ic_puzzle_background3
                2 -> R.drawable.ic_puzzle_background2
                else -> R.drawable.ic_puzzle_background
            }
        }
        // Drawn first so the list and bar paint over it.
        CoverImageSection(
            painterResource(id = backgroundDrawableFrom),
            coverHeight,
            remember { { collapseFraction.value } },
            uiState.company.name,
        )
        // The more-to-load flag compares loaded offers with the total, e.g. 20 of 45 gives true.
        OffersListView(
            lazyListState,
            offersState.offers,
            bookmarksIds,
            responsesOfferIds,
            offersState.offers.size < offersState.totalHits,
            isBookmarked,
            onLoadMoreOffers,
            remember(onTapOffer) { { offer: SerpOffer, position: Int -> onTapOffer(offer, position) } },
            onTapBookmark,
            onOfferViewed,
            {
                // Both header slots receive the same offset states and callbacks; only this one
                // also gets the offers state and the filter action.
                CompanyTagsSection(
                    headerOffset,
                    density,
                    coverHeight,
                    logoSize,
                    uiState,
                    companyNameOffset,
                    onTapNetwork,
                    onTapSeeHiringProcesses,
                    offersState,
                    onTapOffersFilter,
                )
            },
            {
                CompanyDetailSection(
                    headerOffset,
                    density,
                    coverHeight,
                    logoSize,
                    uiState,
                    companyNameOffset,
                    onTapNetwork,
                    onTapSeeHiringProcesses,
                )
            },
        )
        // Drawn last so it sits above the list. Its height callback feeds topBarHeight, and its
        // scroll-to-top action launches animateScrollToItem(0) in the composition's coroutine
        // scope.
        TopBar(
            { topBarAlpha.value },
            remember { { isTitleVisible.value } },
            uiState.company.name,
            uiState.company.logoUrl,
            remember { { isCollapsed.value } },
            remember(topBarHeight) { { height: Int -> topBarHeight.intValue = height } },
            remember(coroutineScope, lazyListState) {
                { coroutineScope.launch { lazyListState.animateScrollToItem(0) } }
            },
            onBackClick = onTapBack,
            onShare = onTapShare,
        )
    }
}
