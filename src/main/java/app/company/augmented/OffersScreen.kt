/*
 * Composes the company offers screen as layers stacked in a Box: a cover image, two-page
 * scrollable content, an overlay header with tabs, a top bar and, when there are offers to show, a
 * bottom button. Children report their measured heights and the list's scroll offset through
 * callbacks into saved int states. Derived states compute the collapse and the top bar's look from
 * those states. A header tab tap becomes a scroll request that the content reads lazily. Back
 * presses return the pager to page 0 before leaving.
 */
package app.company.augmented

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import app.buttons.HWButton
import app.companydetail.CompanyTopBar
import app.companydetail.CoverTextSection
import app.modifier.bottomButtonContainer
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vm.company.CompanyDetailViewModel.CompanyDetailState
import app.vm.company.CompanyDetailViewModel.OffersState
import app.offer.model.SerpOffer
import app.vitae.AppColorsLocal
import com.beldevan.android.core.models.company.CompanyMediaType
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.launch

@Composable
fun OffersScreen(
    uiState: CompanyDetailState.CompanyAugmented,
    offersState: OffersState,
    bookmarksIds: List<String>,
    responsesOfferIds: List<String>,
    isLoggedIn: Boolean,
    onTapBack: () -> Unit,
    onTapShare: () -> Unit,
    onTapOffer: (offer: SerpOffer, index: Int) -> Unit,
    onTapNetwork: (network: String) -> Unit,
    onTapImage: (index: Int) -> Unit,
    onTapSeePerks: () -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    onTapBookmark: (offer: SerpOffer) -> Unit,
    onLoadMoreOffers: () -> Unit,
    onTapOffersFilter: () -> Unit,
    onTapOnVideo: (videoUrl: String) -> Unit,
    onOfferViewed: (offer: SerpOffer, index: Int) -> Unit,
) {
    // The pager has two pages, and both the bottom button and the back handler move between page 0
    // and page 1.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // coverHeight and minHeaderHeight are plain Ints, not state objects, so every derived value
    // below reads them as fixed numbers, and both are 0 here.
    val coverHeight = rememberSaveable { 0 }
    val minHeaderHeight = rememberSaveable { 0 }
    // These int states survive recreation and are written by child callbacks, so the derived
    // states recompute when a child reports a new size, tab or offset.
    val topBarHeight = rememberSaveable { mutableIntStateOf(0) }
    val headerHeight = rememberSaveable { mutableIntStateOf(0) }
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    val scrollRequest = rememberSaveable { mutableIntStateOf(0) }
    val contentOffset = rememberSaveable { mutableIntStateOf(0) }

    // Clamps the content's scroll offset into the range from minHeaderHeight up to the larger of
    // the two bounds; with both bounds at 0, an offset of 250 yields 0.
    val collapseProgress = remember {
        derivedStateOf {
            contentOffset.intValue.coerceIn(minHeaderHeight, maxOf(minHeaderHeight, coverHeight))
        }
    }
    // Visible cover left after collapse and top bar height, floored at 0: a cover of 600 with
    // collapse 200 and a top bar of 100 would give 300.
    val coverProgress = remember {
        derivedStateOf {
            (coverHeight - collapseProgress.value - topBarHeight.intValue).coerceAtLeast(0)
        }
    }
    // The top bar background switches to fully opaque only once no cover is left, with no partial
    // fade.
    val topBarAlpha = remember {
        derivedStateOf { if (coverProgress.value == 0) 1f else 0f }
    }
    val isTopBarCollapsed = remember {
        derivedStateOf { coverProgress.value == 0 }
    }
    val titleOffset = remember {
        derivedStateOf { headerHeight.intValue - topBarHeight.intValue }
    }

    // The remember keys rebuild the derived state whenever the page, selected tab, top bar height
    // or hit count changes. The button shows only when the pager sits on the selected tab and
    // there is at least one hit.
    val showOffers by remember(
        pagerState.currentPage,
        selectedTab.intValue,
        topBarHeight.intValue,
        offersState.totalHits
    ) {
        derivedStateOf {
            pagerState.currentPage == selectedTab.intValue && offersState.totalHits > 0
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // first photo media's main image, only when the company has medias
        val coverImage = if (uiState.company.medias.isNotEmpty()) {
            // The first image of the first non-empty photo media.
            uiState.company.medias
                .firstOrNull { it.idTypeMedia == CompanyMediaType.PHOTO && it.imageList.isNotEmpty() }
                ?.imageList
                ?.first()
                ?.url
        } else {
            null
        }

        // coverProgress is passed as a lambda, so it is read when CoverTextSection invokes it
        // rather than during this composition.
        CoverTextSection(
            coverImage.orEmpty(),
            coverHeight,
            { coverProgress.value.toFloat() },
            uiState.company.logoUrl,
        )

        // The content receives the pending scroll request as a lambda and reports its own scroll
        // offset into contentOffset, which drives collapseProgress. ArrayList copies the media
        // into a new list on each recomposition.
        CompanyOffersContent(
            pagerState,
            listState,
            uiState.company,
            ArrayList(uiState.media),
            offersState,
            bookmarksIds,
            responsesOfferIds,
            isLoggedIn,
            { scrollRequest.intValue },
            { contentOffset.intValue = it },
            onTapOffer,
            onTapNetwork,
            onTapImage,
            onTapSeePerks,
            onTapSeeHiringProcesses,
            onTapBookmark,
            onLoadMoreOffers,
            onTapOffersFilter,
            onTapOnVideo,
            onOfferViewed,
        )

        val companyName = uiState.company.name

        //overlay top box
        CompanyHeader(
            uiState.company.isTransparentRecruiter,
            companyName,
            uiState.company.city,
            uiState.company.sector,
            offersState.totalHits,
            { collapseProgress.value },
            pagerState,
            { headerHeight.intValue = it },
            { tab: Int, offset: Int ->
                selectedTab.intValue = tab
                // The requested scroll adds the cover height to the offset the header reports;
                // with coverHeight at 0, an offset of 400 requests 400.
                scrollRequest.intValue = offset + coverHeight
            },
        )

        // Drawn after the header, so it lies above it. Its measured height goes into topBarHeight,
        // which feeds coverProgress and the showOffers keys. One callback animates the list back
        // to its first item.
        CompanyTopBar(
            { AppColorsLocal.current.background.copy(alpha = topBarAlpha.value) },
            { isTopBarCollapsed.value },
            companyName,
            uiState.company.isTransparentRecruiter,
            { isTopBarCollapsed.value },
            { topBarHeight.intValue = it },
            { scope.launch { listState.animateScrollToItem(0) } },
            onTapBack,
            onTapShare,
        )

        // Drawn last and aligned to the bottom, so it floats over the content.
        if (showOffers) {
            // The label is a plural resource, and totalHits picks its form.
            HWButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(top = LocalVitaeDimensions.current.spacing)
                    .padding(horizontal = LocalVitaeDimensions.current.spacing)
                    .bottomButtonContainer(),
                text = pluralStringResource(2131623939, offersState.totalHits),
                style = HWButtonStyle.L_PRIMARY,
                onClick = {
                    scope.launch {
                        // These suspend calls run in sequence, so the page change starts only
                        // after the list has scrolled back to its first item.
                        listState.animateScrollToItem(0)
                        pagerState.animateScrollToPage(1)
                    }
                },
            )
        }
    }

    // Back returns the pager to page 0 without animation, and onTapBack is called only when the
    // pager is already on page 0.
    BackHandler {
        if (pagerState.currentPage != 0) {
            pagerState.requestScrollToPage(0)
        } else {
            onTapBack()
        }
    }
}
