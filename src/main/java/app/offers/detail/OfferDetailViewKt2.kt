/*
 * Hosts the offer detail screen. It gets its view models from Koin, creating the apply one only
 * when applying is allowed, turns their flows into Compose state, and passes that state with
 * callbacks to OfferDetailView inside ScreenStateContent. Lifecycle observers refresh the detail
 * after a stop and time the visit. Effects load the last-seen offers and scroll to the end when a
 * survey is pending. One sheetState value drives five bottom sheets. Helpers below open the
 * company page and toggle the bookmark, each with its tracking event.
 */
package app.offers.detail

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.core.LoadResult
import app.loading.ScreenStateContent
import app.offers.viewmodel.loadLastSeenOffers
import app.tracking.company.trackCompanyClick
import app.offer.model.SerpOffer
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.tracking2.Tracking
import app.tracking2.logViewItemComposable
import app.dialog.HWBottomSheet as AppBottomSheet
import app.offer.sheets.RecruitmentProcessSheet
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.tracking.models.TrackingOpenCompanySource
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.offers.OfferDetailViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun OfferDetail(
    offerId: Int,
    type: OffersListType?,
    position: Int,
    canApply: Boolean,
    applyNavController: NavController,
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState,
    onTapClose: () -> Unit,
    onTapGoToMyResponses: () -> Unit,
) {
    // Null when canApply is false, which makes onTapApplyJob return at once and surveyState fall
    // back to WithoutSurvey.
    val applyTunnelViewModel = if (canApply) koinViewModel<ApplyTunnelViewModel>() else null
    // offerId and type are passed as Koin parameters to build the view model that holds the
    // detail, bookmarks, apply flags and content lists read below.
    val offersViewModel = koinViewModel<OfferDetailViewModel>(parameters = {
        parametersOf(offerId, type)
    })
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val uiState by offersViewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Saved across recreation and passed down as a MutableState so OfferDetailView can open or
    // close the apply tunnel itself.
    val isApplyTunnelOpen = rememberSaveable { mutableStateOf(false) }
    // Reports false until bookmarkedIds first emits, then whether offerId is in the emitted list.
    val isBookmarked = offersViewModel.bookmarkedIds
        .map { ids -> ids.contains(offerId) }
        .collectAsStateWithLifecycle(initialValue = false)
    // hasApplied tells whether offerId is among the user's responses, i.e. already applied.
    val hasApplied = offersViewModel.hasApplied.collectAsState(false)
    // Collected without lifecycle awareness, unlike uiState, and false until the first value
    // arrives.
    val isApplying = offersViewModel.isApplying.collectAsState(false)
    // Uses plain remember, so an open sheet is closed again after recreation. NO_SHEET hides all
    // five sheets below.
    val sheetState = remember { mutableStateOf(OfferDetailSheet.NO_SHEET) }
    // Recomputed only when type changes. It also tells navigateToCompany to close the screen
    // instead of opening the company page.
    val isCompanyOffers = remember(type) { type == OffersListType.COMPANY_OFFERS }
    // Saved, so a stop just before recreation still triggers a refresh on the next start.
    val wasStopped = rememberSaveable { mutableStateOf(false) }
    // Without an apply view model this is always WithoutSurvey, which makes the scroll effect
    // below do nothing.
    val surveyState = applyTunnelViewModel?.surveyState?.value
        ?: ApplyTunnelViewModel.SurveyState.WithoutSurvey

    // Refreshes the detail when the screen comes back after having been stopped
    DisposableEffect(offersViewModel) {
        // Refreshes only on a start that follows a stop. addObserver replays the missed ON_CREATE
        // and ON_START to a new observer, and because wasStopped is still false that first
        // ON_START does nothing. Example: switching to another app sends ON_STOP and sets the
        // flag; coming back sends ON_START, which clears the flag and calls refresh once.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> wasStopped.value = true
                Lifecycle.Event.ON_START -> if (wasStopped.value) {
                    wasStopped.value = false
                    offersViewModel.refresh()
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Keyed on the view model, so a new instance removes the old observer before adding one
        // bound to the new instance.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Keyed on Unit, so surveyState is checked only when the screen enters the composition. A
    // survey that appears later does not cause a scroll.
    LaunchedEffect(Unit) {
        if (surveyState != ApplyTunnelViewModel.SurveyState.WithoutSurvey) {
            scope.launch {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }
    }

    // The offers seen before this one, shown below it
    LaunchedEffect(offersViewModel) {
        // Keyed on the view model, so the list loads once per instance. Its result is read from
        // loadingState and passed as lastSeenOffersState.
        offersViewModel.loadLastSeenOffers()
    }

    // Time spent on the offer, tracked at each stop
    DisposableEffect(lifecycleOwner) {
        // Registered again if the lifecycle owner changes and removed with the composition, so
        // only one timer from this composition observes at a time.
        val timer = OfferTimerObserver(offersViewModel)
        lifecycleOwner.lifecycle.addObserver(timer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(timer) }
    }

    Tracking.logScreenViewComposable(TrackingScreen.OFFER_DETAIL)

    // View-item logging waits until offerDetail has a non-zero offerId. A null type is logged as
    // NO_LIST, as the purchase log also does.
    if (offersViewModel.offerDetail.offerId != 0) {
        logViewItemComposable(offersViewModel.offerDetail, type ?: OffersListType.NO_LIST, position)
    }

    ScreenStateContent(
        state = uiState,
        onPrimaryClick = { offersViewModel.retry() },
        onOutlineClick = { onTapClose() },
    ) {
        // A survey answer goes through ApplyTunnelSuspend with !isApplying as its first argument,
        // and the thanks snackbar shows only if that call succeeds. A relevance vote removes
        // IS_OFFER_RELEVANT from contentItems before it launches the same snackbar. Taps on
        // last-seen offers go to OfferTapHandler on the root controller. Gallery taps pass the
        // company name along with the images and the position.
        OfferDetailView(
            offerDetail = offersViewModel.offerDetail,
            additionalInfo = offersViewModel.contentTypes.value,
            scrollState = scrollState,
            canApply = canApply,
            isCompanyOffers = isCompanyOffers,
            isBookmarked = isBookmarked.value,
            hasApplied = hasApplied.value,
            isApplying = isApplying.value,
            isApplyTunnelOpen = isApplyTunnelOpen,
            surveyState = surveyState,
            context = context,
            offerId = offerId,
            type = type,
            applyNavController = applyNavController,
            rootNavController = rootNavController,
            snackbarHostState = snackbarHostState,
            onTapClose = onTapClose,
            onTapCompany = {
                navigateToCompany(
                    offersViewModel,
                    position,
                    isCompanyOffers,
                    rootNavController,
                    onTapClose,
                    TrackingOpenCompanySource.DO_NAME,
                )
            },
            onTapBookmark = { offer ->
                toggleLike(offersViewModel, isBookmarked, offer)
            },
            onTapApply = {
                // URL offers send the application and open the recruiter's page; the others open
                // the pre-qualification question when the offer has one, else the apply form.
                if (offersViewModel.offerDetail.typeResponse == TypeResponse.URL) {
                    // The submission is launched, not awaited, so the ApplyUrl screen opens at
                    // once. It opens even when applyTunnelViewModel is null and the job returns
                    // without sending anything.
                    scope.launch(block = onTapApplyJob(applyTunnelViewModel, offersViewModel, position, type))
                    applyNavController.navigate(Destinations.Offer.ApplyUrl)
                } else if (offersViewModel.offerDetail.preQualification != null) {
                    applyNavController.navigate(Destinations.Offer.OfferPreQualification)
                } else {
                    applyNavController.navigate(Destinations.Offer.ApplyForm)
                }
            },
            onTapGoToMyResponses = onTapGoToMyResponses,
            onOpenSheet = { sheet ->
                sheetState.value = sheet
            },
            onTapSurveyResponse = { response ->
                // The thanks outlive the survey, which leaves once answered.
                ApplyTunnelSuspend(!isApplying.value, applyTunnelViewModel, offerId, scope, snackbarHostState, context)(response)
                    .onSuccess { scope.launch { SnackbarRelevanceVoteEffect(snackbarHostState, context) } }
            },
            // loadLastSeenOffers only sets lists of offers there
            lastSeenOffersState = @Suppress("UNCHECKED_CAST") (offersViewModel.loadingState.value as LoadResult<List<SerpOffer>>),
            bookmarkedIds = offersViewModel.bookmarkedIds,
            onLastSeenOfferViewed = { offer, index ->
                offersViewModel.tracker.trackImpression(offer, OffersListType.LAST_SEEN_OFFERS, index)
            },
            onTapLastSeenOffer = OfferTapHandler(rootNavController),
            contentItems = offersViewModel.contentItems.value,
            onRecommendationVote = {
                // As the compiled vote handler (OfferActionTask kind 0): the question leaves, then the thanks show.
                offersViewModel.contentItems.value = offersViewModel.contentItems.value.filter { it != OfferDetailContentType.IS_OFFER_RELEVANT }
                scope.launch { SnackbarRelevanceVoteEffect(snackbarHostState, context) }
            },
            onTapToShowGallery = { images, position ->
                // As the compiled gallery callback (OfferCallback kind 0), with the company's name the route takes.
                rootNavController.navigate(Destinations.Media.ImageGallery(images, position, offersViewModel.offerDetail.companyName))
            },
            onTapOnTravelTime = { onTapOnTravelTime(offersViewModel, context) },
        )
    }

    // Each sheet is visible only for its own OfferDetailSheet value, so at most one shows at a
    // time. Any dismissal resets sheetState to NO_SHEET, and onOpenSheet is how a sheet is opened.
    AppBottomSheet(
        visible = sheetState.value == OfferDetailSheet.HIRING_PROCESS,
        onDismissRequest = { sheetState.value = OfferDetailSheet.NO_SHEET },
        content = { onClose -> RecruitmentProcessSheet(offerId, onClose) },
    )
    AppBottomSheet(
        visible = sheetState.value == OfferDetailSheet.ESTIMATED_SALARY,
        onDismissRequest = { sheetState.value = OfferDetailSheet.NO_SHEET },
        content = { onClose -> EstimatedSalarySheetContent(offerId, onClose) },
    )
    AppBottomSheet(
        visible = sheetState.value == OfferDetailSheet.PERKS,
        onDismissRequest = { sheetState.value = OfferDetailSheet.NO_SHEET },
        content = { PerksSheetContent(offersViewModel.offerDetail) },
    )
    AppBottomSheet(
        visible = sheetState.value == OfferDetailSheet.SUPER_RECRUITER,
        onDismissRequest = { sheetState.value = OfferDetailSheet.NO_SHEET },
        content = { SuperRecruiterSheetContent(offersViewModel.offerDetail) },
    )
    AppBottomSheet(
        visible = sheetState.value == OfferDetailSheet.ADDITIONAL_INFO,
        onDismissRequest = { sheetState.value = OfferDetailSheet.NO_SHEET },
        content = { AdditionalInfoSheet(offersViewModel.contentTypes.value) { sheetState.value = OfferDetailSheet.NO_SHEET } },
    )
}

/**
 * Does nothing, not even tracking, for anonymous offers or for categories other than the three
 * listed below. isExternal is isCompanyOffers, which is true when type is COMPANY_OFFERS. The
 * position is tracked as text, so position 3 is sent as "3".
 */
private fun navigateToCompany(
    offersViewModel: OfferDetailViewModel,
    position: Int,
    isExternal: Boolean,
    navController: NavController,
    onTapClose: () -> Unit,
    source: TrackingOpenCompanySource,
) {
    val offer = offersViewModel.offerDetail
    if (!offer.isAnonymous) {
        val category = offer.category
        if (category == OfferCategory.CLIENT
            || category == OfferCategory.CLIENT_SECONDAIRE
            || category == OfferCategory.NON_CLIENT
        ) {
            Tracking.trackCompanyClick(
                source = source,
                offerPosition = position.toString(),
            )

            // Offers opened from the company page close the detail (back to that page) instead of navigating; the click is still tracked.
            if (!isExternal) {
                navController.navigate(
                    Destinations.Company.CompanyDetailView(
                        offersViewModel.offerDetail.compteProduitId,
                    ),
                )
            } else {
                onTapClose()
            }
        }
    }
}

/**
 * The event is chosen from isBookmarked before toggleBookmark runs, so a bookmarked offer logs
 * offer_unlike and an unbookmarked one logs offer_like.
 */
private fun toggleLike(
    offersViewModel: OfferDetailViewModel,
    isBookmarked: State<Boolean>,
    offer: SerpOffer,
) {
    val offerId = offer.offerId.toString()
    if (isBookmarked.value) {
        Tracking.logEvent("offer_unlike", mapOf(TrackingParam.EVENT_INFO.value to offerId), Tracking.defaultTargets)
    } else {
        Tracking.logEvent("offer_like", mapOf(TrackingParam.EVENT_INFO.value to offerId), Tracking.defaultTargets)
    }

    offersViewModel.toggleBookmark(offer)
}
