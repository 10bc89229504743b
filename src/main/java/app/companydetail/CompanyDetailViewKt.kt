/*
 * Hosts the company detail page. It obtains a CompanyDetailViewModel2 built for companyId,
 * collects its bookmark, response and login flows, and crossfades between a loading view, the
 * classic or augmented company screen, and a back-only header on error. Each screen gets its
 * callbacks by position, and they route to the private helpers below, which navigate through
 * rootNavController, toggle bookmarks through the view model's repositories, load more offers, or
 * fire Android intents. When an intent finds no activity to handle it, the helper logs a wrapped
 * exception and launches a snackbar action in the composition's coroutine scope, because showing a
 * snackbar suspends.
 */
package app.companydetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.navigation.NavController
import app.company.augmented.OffersScreen
import app.companydetail.classic.CompanyDetailClassicScreen
import app.loading.loadingView
import logging.AppLogger
import app.offer.model.SerpOffer
import app.tracking2.Tracking
import app.vm.company.CompanyDetailViewModel as CompanyDetailViewModel2
import app.vm.company.CompanyDetailViewModel.CompanyDetailState
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.R
import com.beldevan.android.exception.company.OpenCompanyNetworkUrlException
import com.beldevan.android.exception.company.ShareCompanyDetailException
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Vue du détail entreprise.
 */
@Composable
fun CompanyDetailView(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState,
    companyId: Int
) {
    val ctx = LocalContext.current
    // Scope tied to this composition; snackbar coroutines launched by the helpers run in it and
    // are cancelled when the view leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // companyId is handed to Koin as the view model's injection parameter.
    val viewModel: CompanyDetailViewModel2 = koinViewModel { parametersOf(companyId) }

    // companyState and offersState are kept as State objects rather than delegated, so callbacks
    // such as sharing and the gallery read the latest value at tap time.
    val companyState = viewModel.companyStateFlow
    val bookmarkIds by viewModel.bookmarkIds.collectAsState()
    val myResponseIds by viewModel.myResponseIds.collectAsState()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val offersState = viewModel.offersStateFlow

    // Reading companyState.value here recomposes on each page status change, and Crossfade
    // animates from the old branch to the new one.
    Crossfade(targetState = companyState.value, label = "CrossfadePageStatus") { state ->
        when (state) {
            CompanyDetailState.Loading -> loadingView()

            is CompanyDetailState.CompanyClassic ->
                CompanyDetailClassicScreen(
                    state,
                    offersState.value,
                    companyId,
                    bookmarkIds.map { it.toString() },
                    myResponseIds.map { it.toString() },
                    !isLoggedIn,
                    {
                        // Callbacks are passed by position, so their order must match the screen's
                        // parameter list. Several share a type, such as the two (SerpOffer, Int)
                        // lambdas for navigation and impression tracking, so a swap would still
                        // compile.
                        rootNavController.popBackStack()
                    },
                    {
                        shareCompanyDetail(companyId, ctx, coroutineScope, companyState, snackbarHostState)
                    },
                    { offer: SerpOffer, position: Int ->
                        rootNavController.navigate(Destinations.Offer.ApplyTunnel(offer.offerId, OffersListType.COMPANY_OFFERS, position, true))
                    },
                    { url: String ->
                        openNetworkUrl(ctx, companyId, coroutineScope, snackbarHostState, url)
                    },
                    {
                        rootNavController.navigate(Destinations.Company.CompanyDetailHiringProcessList(companyId))
                    },
                    { offer: SerpOffer ->
                        toggleOffer(viewModel, offer)
                    },
                    {
                        // The screen calls this to ask for more offers; checkOfferLimit decides
                        // whether another page is actually fetched.
                        checkOfferLimit(viewModel)
                    },
                    {
                        openCompanyOffersFilter(companyId, rootNavController)
                    },
                    { offer: SerpOffer, position: Int ->
                        viewModel.trackOfferImpression(offer, position)
                    },
                )

            is CompanyDetailState.CompanyAugmented ->
                OffersScreen(
                    state,
                    offersState.value,
                    bookmarkIds.map { it.toString() },
                    myResponseIds.map { it.toString() },
                    !isLoggedIn,
                    {
                        rootNavController.popBackStack()
                    },
                    {
                        shareCompanyDetail(companyId, ctx, coroutineScope, companyState, snackbarHostState)
                    },
                    { offer: SerpOffer, position: Int ->
                        rootNavController.navigate(Destinations.Offer.ApplyTunnel(offer.offerId, OffersListType.COMPANY_OFFERS, position, true))
                    },
                    { url: String ->
                        openNetworkUrl(ctx, companyId, coroutineScope, snackbarHostState, url)
                    },
                    { pictureIndex: Int ->
                        (companyState.value as? CompanyDetailState.HasCompany)?.let {
                            // Navigates only when the state holds a company. Every media's image
                            // list is flattened into one URL array that pictureIndex indexes:
                            // medias with 2 and 3 images give 5 URLs, and index 3 is the second
                            // image of the second media.
                            rootNavController.navigate(
                                Destinations.Media.ImageGallery(it.company.medias.flatMap { m -> m.imageList.map { i -> i.url } }.toTypedArray(), pictureIndex, it.company.name)
                            )
                        }
                    },
                    {
                        rootNavController.navigate(Destinations.Company.CompanyDetailPerksList(companyId))
                    },
                    {
                        rootNavController.navigate(Destinations.Company.CompanyDetailHiringProcessList(companyId))
                    },
                    { offer: SerpOffer ->
                        toggleOffer(viewModel, offer)
                    },
                    {
                        checkOfferLimit(viewModel)
                    },
                    {
                        openCompanyOffersFilter(companyId, rootNavController)
                    },
                    { videoUrl: String ->
                        openNetworkUrl(ctx, companyId, coroutineScope, snackbarHostState, videoUrl)
                    },
                    { offer: SerpOffer, position: Int ->
                        viewModel.trackOfferImpression(offer, position)
                    }
                )

            is CompanyDetailState.Error -> BackHeaderView(
                onTapBack = {
                    rootNavController.popBackStack()
                }
            )
        }
    }
}

private fun checkOfferLimit(viewModel: CompanyDetailViewModel2) {
    val offersUiState = viewModel.offersStateFlow.value
    // Fetches only while fewer offers are loaded than totalHits. For example, 20 loaded of 45
    // triggers a fetch, while 45 of 45 does nothing.
    if (offersUiState.offers.size < offersUiState.totalHits) {
        viewModel.fetchOffers(false)
    }
}

private fun toggleOffer(viewModel: CompanyDetailViewModel2, offer: SerpOffer) {

    // Membership in the current bookmarkIds value, read when the tap happens, decides the
    // direction of the toggle.
    val hasCard = viewModel.bookmarkIds.value.contains(offer.offerId)
    val notificationRepository = viewModel.notificationRepository
    val searchFilterRepository = viewModel.myBookmarksRepository
    val offerId = offer.offerId

    // Removing clears both the bookmark and the notification item for the offer id. Adding stores
    // the bookmark and sets a notification status carrying the company name.
    if (hasCard) {
        searchFilterRepository.removeFromBookmarks(offer)
        notificationRepository.removeItem(offerId)
    } else {
        searchFilterRepository.addToBookmarks(offer)
        notificationRepository.setItemStatus(offerId, offer.companyName)
    }
}

private fun openNetworkUrl(
    context: Context,
    companyId: Int,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    url: String
) {
    // Only ActivityNotFoundException is caught, which is raised when no installed app handles
    // ACTION_VIEW for the parsed URI. Other exceptions from startActivity reach the caller.
    try {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        context.startActivity(intent)
    } catch (error: ActivityNotFoundException) {
        // The logged exception carries the URL, the company id and the original error.
        AppLogger.logError(OpenCompanyNetworkUrlException(url, companyId, error))
        // showMessage suspends, so the snackbar is shown from a coroutine in the remembered scope
        // instead of inline in the click handler.
        scope.launch {
            TapNetworkSnackbarAction(context, snackbarHostState).run()
        }
    }
}

private fun openCompanyOffersFilter(companyId: Int, navController: NavController) {
    // The event is sent before navigating, with the company id as EVENT_INFO and a fixed method
    // value of button.
    Tracking.trackEvent(
        "offer_company_filter",
        mapOf(
            TrackingParam.EVENT_INFO.value to companyId.toString(),
            "method" to "button"
        ),
        Tracking.defaultTrackers
    )
    navController.navigate(Destinations.Company.CompanyDetailOffersFilter(companyId))
}

private fun shareCompanyDetail(
    companyId: Int,
    context: Context,
    scope: CoroutineScope,
    companyState: State<CompanyDetailState>,
    snackbarHostState: SnackbarHostState
) {
    // The state is read when share is tapped. If it is not a HasCompany state, such as Loading or
    // Error, the call does nothing: no tracking and no intent.
    val state = companyState.value
    if (state is CompanyDetailState.HasCompany) {
        try {
            // Tracking happens before the intent is built, so the event is recorded even when no
            // app can receive the share.
            Tracking.trackEvent(
                "company_transfer",
                mapOf(TrackingParam.EVENT_INFO.value to companyId.toString()),
                Tracking.defaultTrackers
            )

            val company = state.company
            // The company id is appended to the slug: slug acme and id 42 give acme-42. The format
            // string then receives this slug and the id again.
            val slug = company.slug + "-" + company.companyId
            val webUrl = context.resources.getString(R.string.WEB_COMPANY_DETAIL_LINK, slug, company.companyId)
            // The share text fills the format string with name, sector, city and the web URL in
            // that order, so the resource's placeholders must follow this order.
            val shareTitle = context.resources.getString(
                R.string.TRANSFER_COMPANY_TRANSFER_MSG,
                company.name,
                company.sector,
                company.city,
                webUrl
            )
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareTitle)
                type = "text/plain"
            }

            // createChooser shows the system picker instead of a remembered default app. It is
            // titled with the same string the share icon uses as its description.
            val shareIntent = Intent.createChooser(sendIntent, context.resources.getString(R.string.TRANSFER_SHARE_POPUP_TITLE))
            context.startActivity(shareIntent)

        } catch (error: ActivityNotFoundException) {
            // The failure is logged with the company id and the original error, then shown to the
            // user through TapShareSnackbarAction in the remembered scope.
            AppLogger.logError(ShareCompanyDetailException(companyId, error))
            scope.launch {
                TapShareSnackbarAction(context, snackbarHostState).run()
            }
        }
    }
}
