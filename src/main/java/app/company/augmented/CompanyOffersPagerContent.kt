/*
 * Builds the contents of one page of a two-page company view. The page composable wraps a
 * LazyColumn bound to the caller's list state, and the LazyListScope extension fills it with one
 * of two things: a single presentation item on page 0, or an offers header, one card per offer and
 * an optional loader. The presentation lays out description, text medias, a photo row, videos,
 * networks, perks and hiring processes in one column. Callbacks pass straight through to the items
 * and nothing is stored here, so what shows depends only on the parameters at each recomposition.
 */
package app.company.augmented

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.company.media2.Company
import app.company.media2.CompanyMediaVideo
import app.companydetail.NetworkList
import app.companydetail.networkButtonStates
import app.offer.model.SerpOffer
import app.tracking2.Tracking
import app.ui.components.FullWidthLoadIndicator
import app.ui.offers.OfferCard
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vm.company.CompanyDetailViewModel.OffersState
import coil.compose.AsyncImage
import com.beldevan.android.R
import com.beldevan.android.core.models.company.CompanyMediaType
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * One page of the augmented company pager: the list (shared [listState]) holding the
 * presentation (page 0) or the offers (page 1).
 */
@Composable
fun CompanyOffersPagerContent(
    page: Int,
    listState: LazyListState,
    pagerState: PagerState,
    company: Company,
    list: ArrayList<CompanyMediaVideo>?,
    offersState: OffersState,
    onTapOffer: (SerpOffer, Int) -> Unit,
    onTapNetwork: (String) -> Unit,
    onTapImage: (Int) -> Unit,
    onTapSeePerks: () -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    onTapOnVideo: (String) -> Unit,
    modifier: Modifier,
    onTapOffersFilter: () -> Unit,
    onOfferViewed: (SerpOffer, Int) -> Unit,
    bookmarksIds: List<String>,
    responsesOfferIds: List<String>,
    onTapBookmark: (SerpOffer) -> Unit,
    enabled: Boolean,
) {
    val dims = LocalDimensions.current
    // Bound to the listState passed in, so every page given the same state object shows the same
    // scroll position; items are spaced by spacingM and spacingL is left below the last one.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = dims.spacingL),
        verticalArrangement = Arrangement.spacedBy(dims.spacingM),
    ) {
        CompanyOffersListContent(
            page, offersState, company, list, onTapOffer, onTapNetwork, onTapImage, onTapSeePerks,
            onTapSeeHiringProcesses, onTapOnVideo, onTapOffersFilter, onOfferViewed, bookmarksIds,
            responsesOfferIds, onTapBookmark, enabled
        )
    }
}

/** The items of one page: the company presentation for page 0, the company's offers otherwise. */
fun LazyListScope.CompanyOffersListContent(
    page: Int,
    offersState: OffersState,
    company: Company,
    list: ArrayList<CompanyMediaVideo>?,
    onTapOffer: (SerpOffer, Int) -> Unit,
    onTapNetwork: (String) -> Unit,
    onTapImage: (Int) -> Unit,
    onTapSeePerks: () -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    onTapOnVideo: (String) -> Unit,
    onTapOffersFilter: () -> Unit,
    onOfferViewed: (SerpOffer, Int) -> Unit,
    bookmarksIds: List<String>,
    responsesOfferIds: List<String>,
    onTapBookmark: (SerpOffer) -> Unit,
    enabled: Boolean,
) {
    // Only page 0 shows the presentation; any other page number, not just 1, shows the offers
    // items.
    if (page == 0) {
        item(key = "presentation") {
            // A null video list is passed on as empty, and the presentation then shows no video
            // sections.
            CompanyPresentation(company, list.orEmpty(), onTapNetwork, onTapImage, onTapSeePerks, onTapSeeHiringProcesses, onTapOnVideo)
        }
    } else {
        item(key = "offersHeader") {
            // The tracking call sits inside the header item, so it is made only when the offers
            // header is composed, with the company id as a string for its key.
            Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_AUGMENTED_CONTENT_OFFER, key = company.companyId.toString())
            val dims = LocalDimensions.current
            Column(Modifier.padding(horizontal = dims.spacing2xl), verticalArrangement = Arrangement.spacedBy(dims.spacingS)) {
                // The count is written as it is, without digit grouping: a totalHits of 1500 gives
                // 1500, a space, then the plural phrase chosen for 1500 with the company name as
                // its argument.
                Text(
                    text = "${offersState.totalHits} " +
                        pluralStringResource(R.plurals.company_offers_count_at, offersState.totalHits, company.name),
                    style = LocalTypography.current.body
                )
                // With countFilter 3 the label ends in (3); a count of zero or below adds nothing.
                HWButton(
                    text = stringResource(R.string.company_filter_the_offers) +
                        if (offersState.countFilter > 0) " (${offersState.countFilter})" else "",
                    onClick = onTapOffersFilter,
                    style = HWButtonStyle.S_SECONDARY
                )
            }
        }
        // Keys are offer ids, so each offerId must appear only once in offersState.offers, because
        // Compose rejects duplicate keys in one lazy list. onOfferViewed runs when an offer's item
        // enters composition, and runs again if a different offer object lands in that keyed slot,
        // each time with the index the offer has then.
        itemsIndexed(offersState.offers, key = { _, offer -> offer.offerId }) { index, offer ->
            LaunchedEffect(offer) { onOfferViewed(offer, index) }
            // The bookmarked and applied states compare the string form of the offer id with the
            // given id lists; showBookmark follows enabled.
            OfferCard(
                offer = offer,
                isBookmarked = offer.offerId.toString() in bookmarksIds,
                index = index,
                isApplied = offer.offerId.toString() in responsesOfferIds,
                onTapOpen = onTapOffer,
                onTapBookmark = onTapBookmark,
                showBookmark = enabled
            )
        }
        // The loader item comes after every offer, so it shows at the end of the list only while
        // offersLoading is true.
        if (offersState.offersLoading) {
            item(key = "loader") { FullWidthLoadIndicator() }
        }
    }
}

/**
 * Page 0: description, text medias (label and content), photos (tap opens the gallery at that
 * index), videos, networks, perks and hiring process.
 */
@Composable
private fun CompanyPresentation(
    company: Company,
    videos: List<CompanyMediaVideo>,
    onTapNetwork: (String) -> Unit,
    onTapImage: (Int) -> Unit,
    onTapSeePerks: () -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    onTapOnVideo: (String) -> Unit,
) {
    val dims = LocalDimensions.current
    // Logged from inside the presentation with its own screen value, keyed by the company id, and
    // separate from the offers header's call.
    Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_AUGMENTED_CONTENT_PRESENTATION, key = company.companyId.toString())
    Column(verticalArrangement = Arrangement.spacedBy(dims.spacingXl)) {
        // A blank description leaves the text out entirely instead of showing empty space.
        if (company.description.isNotBlank()) {
            Text(company.description, style = LocalTypography.current.body, modifier = Modifier.padding(horizontal = dims.spacing2xl))
        }
        // Only medias with non-blank content are shown as text, and embedded videos are left out
        // even when they carry content; a null label shows just the content.
        company.medias.filter { !it.content.isNullOrBlank() && it.idTypeMedia != CompanyMediaType.EMBEDDED_VIDEO }.forEach { media ->
            Column(Modifier.padding(horizontal = dims.spacing2xl), verticalArrangement = Arrangement.spacedBy(dims.spacingS)) {
                media.label?.let { Text(it, style = LocalTypography.current.title) }
                Text(media.content.orEmpty(), style = LocalTypography.current.body)
            }
        }
        // Same order as the gallery opened by onTapImage: every image of every media.
        val images = company.medias.flatMap { m -> m.imageList.map { it.url } }
        if (images.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = dims.spacing2xl),
                horizontalArrangement = Arrangement.spacedBy(dims.spacingS)
            ) {
                itemsIndexed(images) { index, url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(160.dp, 120.dp).clip(RoundedCornerShape(8.dp)).clickable { onTapImage(index) }
                    )
                }
            }
        }
        // Each video gets its own column of fixed 206 dp height inside the horizontal padding.
        videos.forEach { video ->
            Column(Modifier.padding(horizontal = dims.spacing2xl).fillMaxWidth().height(206.dp)) {
                MediaSection(video, onTapOnVideo)
            }
        }
        val networks = networkButtonStates(company)
        if (networks.isNotEmpty()) {
            // A tap on a network passes its url, not the network itself, to onTapNetwork.
            NetworkList(networks, { onTapNetwork(it.url) }, Modifier.padding(horizontal = dims.spacingS))
        }
        if (company.perks.isNotEmpty()) {
            // Perks and hiring process each show only when their list is non-empty, and each falls
            // back to a string resource title when mediasTitles leaves its own title null.
            showPerks(company.mediasTitles.perks ?: stringResource(R.string.META_company_who_we_are_planification_assume), company.perks, onTapSeePerks)
        }
        if (company.hiringProcesses.isNotEmpty()) {
            HiringProcessesSection(company.mediasTitles.hiringProcess ?: stringResource(R.string.META_common_hiringProcess), null, company.hiringProcesses, onTapSeeHiringProcesses)
        }
    }
}
