/*
 * Draws a loaded job offer's detail screen and the bodies of the sheets it can open over it.
 * OfferDetailView keeps only one piece of local state, the flag for the hide-offer sheet. Every
 * other tap goes back to the caller through callbacks, and opening a sheet means passing an
 * OfferDetailSheet value to onOpenSheet. Hiding the offer is handled here through repositories
 * injected by Koin, and it ends by closing the detail and showing an undo snackbar. SurveySection
 * keeps its own chosen answer and loading flag. The sheet bodies read either a Koin view model
 * keyed by offer id (salary) or the offer's own lists through SheetList.
 */
package app.offers.detail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.offer.model.MaskedOffer
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.core.LoadResult
import kotlinx.coroutines.flow.StateFlow
import app.offer.ui.renderBookmarkButton
import app.offers.ui.OfferTags
import app.profile2.MyMaskedOffersRepository
import app.profile2.MyProfileRepository
import app.rating.MaskOfferSheet
import app.salary.SalaryBottomSheet
import app.survey.Survey
import app.survey.SurveyResponse
import app.tracking2.Tracking
import app.ui2.SurveyOptions
import app.vitae.AppColorsLocal
import com.beldevan.android.tracking.models.TrackingScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import viewmodel.sheets.OfferDetailSheetViewModel
import viewmodel.sheets.StoreSalaryPromptAction
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.offers.OfferAdditionalInfo
import app.offers.ui.maskingOfferToastAction
import app.offers.viewmodel.MaskingResult
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import snackbar.HwSnackbarHostState
import topbar.TopBarView

/** The sheets the offer detail can open over its content; one at a time. */
enum class OfferDetailSheet { NO_SHEET, HIRING_PROCESS, ESTIMATED_SALARY, PERKS, SUPER_RECRUITER, ADDITIONAL_INFO }

/**
 * The loaded offer: top bar (close, share, hide, bookmark), header (title, company, tags, the additional info banner),
 * the view model's sections ([contentItems], each drawn by ContentView: their cards open the sheets), the survey asked
 * after an external apply, the offers seen before, then the apply button (or the link to my responses once applied).
 */
@Composable
fun OfferDetailView(
    offerDetail: Offer,
    additionalInfo: List<OfferAdditionalInfo>,
    scrollState: ScrollState,
    canApply: Boolean,
    isCompanyOffers: Boolean,
    isBookmarked: Boolean,
    hasApplied: Boolean,
    isApplying: Boolean,
    isApplyTunnelOpen: MutableState<Boolean>,
    surveyState: ApplyTunnelViewModel.SurveyState,
    context: Context,
    offerId: Int,
    type: OffersListType?,
    applyNavController: NavController,
    rootNavController: NavController,
    snackbarHostState: HwSnackbarHostState,
    onTapClose: () -> Unit,
    onTapCompany: () -> Unit,
    onTapBookmark: (SerpOffer) -> Unit,
    onTapApply: () -> Unit,
    onTapGoToMyResponses: () -> Unit,
    onOpenSheet: (OfferDetailSheet) -> Unit,
    onTapSurveyResponse: suspend (SurveyResponse) -> Result<Any?>,
    lastSeenOffersState: LoadResult<List<SerpOffer>>,
    bookmarkedIds: StateFlow<List<Int>>,
    onLastSeenOfferViewed: (SerpOffer, Int) -> Unit,
    onTapLastSeenOffer: (SerpOffer, Int) -> Unit,
    contentItems: List<OfferDetailContentType>,
    onRecommendationVote: () -> Unit,
    onTapToShowGallery: (Array<String>, Int) -> Unit,
    onTapOnTravelTime: () -> Unit,
) {
    // Keyed on offerDetail, so the summary is rebuilt only when a different offer instance
    // arrives. That summary is the SerpOffer used for the tags, the bookmark callback and the
    // masked offer.
    val summary = remember(offerDetail) { offerDetail.toOfferSummary() }
    // Computed once per offer instance and handed to every ContentView section, so the gallery
    // indexes into the same array each time.
    val pictures = remember(offerDetail) { offerDetail.getPhotoUrls() }
    // Opened by the eye icon and closed by the sheet's cancel or confirm. It has no key, so it
    // resets only if this view leaves the composition.
    val isMaskSheetOpen = remember { mutableStateOf(false) }
    // Both repositories are used only when the hide sheet is confirmed.
    val maskedOffersRepository = koinInject<MyMaskedOffersRepository>()
    val profileRepository = koinInject<MyProfileRepository>()
    // Work launched here is cancelled when this view leaves the composition, so a mask request
    // started from the sheet stops if the detail goes away first.
    val scope = rememberCoroutineScope()
    val typography = LocalTypography.current

    // Three parts: the top bar, a weighted scrolling middle, and a bottom button outside the
    // scroll so the apply button stays in view.
    Column(modifier = Modifier.fillMaxSize()) {
        // isScrolled reads scrollState.value, so the bar recomposes as the content scrolls. It is
        // true as soon as the content moves even 1 pixel from the top.
        TopBarView(
            navigationIcon = {
                HWIconButton(onClick = onTapClose) {
                    Icon(painterResource(R.drawable.ic_close), stringResource(R.string.close))
                }
            },
            actions = {
                Row {
                    // Shares from the context passed in, not from the composition.
                    HWIconButton(onClick = { shareOffer(context, offerDetail) }) {
                        Icon(painterResource(R.drawable.ic_share), stringResource(R.string.share_this_annoucement))
                    }
                    // Only sets the flag; the sheet itself is drawn after the Column, so it lies
                    // over the whole screen.
                    HWIconButton(onClick = { isMaskSheetOpen.value = true }) {
                        Icon(painterResource(R.drawable.ic_eye_45), stringResource(R.string.mask_hidden_offer_modal_title))
                    }
                    // The callback gets the SerpOffer summary rather than the full Offer, matching
                    // the type the last-seen carousel's bookmark uses.
                    renderBookmarkButton(isBookmarked = isBookmarked) { onTapBookmark(summary) }
                }
            },
            isScrolled = scrollState.value > 0,
        )
        // weight(1f) gives this column the height left after the top bar and the bottom button. It
        // shares scrollState with the top bar's isScrolled.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(16.dp),
        ) {
            Text(offerDetail.title, style = typography.title)
            // The company name is clickable only when the detail was not opened from that
            // company's offers, so tapping it there does nothing.
            Text(
                text = offerDetail.companyName,
                style = typography.bodyStrong,
                modifier = Modifier.padding(vertical = 8.dp).clickable(enabled = !isCompanyOffers) { onTapCompany() },
            )
            OfferTags(summary)
            // AnimatedTagsContent returns a composable, which is invoked here straight away.
            AnimatedTagsContent(offerDetail)()
            // With an empty list no banner is drawn. A tap on the banner asks for the
            // ADDITIONAL_INFO sheet.
            if (additionalInfo.isNotEmpty()) AdditionalInfoSection(additionalInfo) { onOpenSheet(OfferDetailSheet.ADDITIONAL_INFO) }
            // The view model's sections, in its order, each drawn by ContentView
            Column(modifier = Modifier.padding(top = 16.dp)) {
                // Each card tap is mapped to its OfferDetailSheet value, so ContentView never
                // deals with sheets itself.
                contentItems.forEach { item ->
                    ContentView(
                        offer = offerDetail,
                        type = item,
                        photoUrls = pictures,
                        onRecommendationVote = onRecommendationVote,
                        onTapToShowGallery = onTapToShowGallery,
                        onTapOnSuperRecruiterCard = { onOpenSheet(OfferDetailSheet.SUPER_RECRUITER) },
                        onTapOnEstimatedSalaryCard = { onOpenSheet(OfferDetailSheet.ESTIMATED_SALARY) },
                        onTapOnPerksCard = { onOpenSheet(OfferDetailSheet.PERKS) },
                        onTapOnHiringProcessCard = { onOpenSheet(OfferDetailSheet.HIRING_PROCESS) },
                        onTapOnTravelTime = onTapOnTravelTime,
                    )
                }
            }
            // Draws nothing unless the survey state asks for a response.
            SurveySection(surveyState, onTapSurveyResponse)
            LastSeenOffers(
                lastSeenOffersState = lastSeenOffersState,
                onLastSeenOfferViewed = onLastSeenOfferViewed,
                onTapOffer = onTapLastSeenOffer,
                bookmarksIds = bookmarkedIds,
                isLoading = false,
                onTapBookmark = onTapBookmark,
            )
        }
        // hasApplied wins over canApply: once applied, the button leads to my responses even if
        // applying is still allowed. When both are false there is no bottom button.
        if (hasApplied) {
            HWButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.applications_congratz_recruited_goto),
                onClick = onTapGoToMyResponses,
            )
        } else if (canApply) {
            // While isApplying is true the button shows its loading state.
            HWButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.code_promo_survey_recommend_ok_cta),
                onClick = onTapApply,
                loading = isApplying,
            )
        }
    }

    // The sheet's offer is built from the same summary, so the toast and the sheet show the offer
    // the bookmark uses.
    MaskOfferSheet(
        isEnabled = isMaskSheetOpen.value,
        offer = MaskedOffer(summary),
        onTapMaskOffer = {
            isMaskSheetOpen.value = false
            scope.launch {
                // With no profile id the request is dropped quietly. The sheet is already closed
                // and no error is shown.
                val candidateId = profileRepository.getProfileId() ?: return@launch
                // The offer is masked by its offerId for the current candidate. The outcome
                // decides whether the detail closes or an error appears.
                maskedOffersRepository.maskOffer(candidateId, offerDetail.offerId)
                    .onSuccess {
                        // The detail is closed before the toast is queued, so the toast appears
                        // over the list underneath.
                        onTapClose()
                        // The undo toast outlives the detail, on the list it returns to (as OfferNavContent's).
                        CoroutineScope(Dispatchers.Main).launch {
                            // The undo action unmasks the id the toast hands back, with the
                            // candidateId captured above. It also runs in its own Main scope,
                            // since the detail's scope may already be gone when undo is tapped.
                            maskingOfferToastAction(MaskingResult.MaskingSuccess(MaskedOffer(summary)), snackbarHostState, context, HwSnackbarPosition.OVER_BOTTOM_BAR) { id ->
                                CoroutineScope(Dispatchers.Main).launch { maskedOffersRepository.unmaskOffer(candidateId, id) }
                            }
                        }
                    }
                    .onFailure {
                        // On failure the detail stays open with a generic error; the sheet stays
                        // closed and the offer stays unmasked.
                        snackbarHostState.showSnackbar(AnnotatedString(context.getString(R.string.snackbar_general_error)))
                    }
            }
        },
        onTapCancel = { isMaskSheetOpen.value = false },
    )
}

/** Sends the offer's title and company through the system share sheet. */
private fun shareOffer(context: Context, offer: Offer) {
    // Plain text whose subject is the title and whose body joins title and company, e.g. "Cook -
    // Bistro".
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, offer.title)
        .putExtra(Intent.EXTRA_TEXT, "${offer.title} - ${offer.companyName}")
    // The chooser is shown even when only one app can handle the share, titled with the localized
    // string.
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.partager_par)))
}

/** A sheet body: a title and one line per entry. */
@Composable
private fun ColumnScope.SheetList(title: String, lines: List<String>) {
    // Padded on its own so every sheet body shares the same inset.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(title, style = LocalTypography.current.title)
        // Each entry gets a bullet and 8dp above it. An empty list shows the title alone.
        lines.forEach { Text("• $it", style = LocalTypography.current.body, modifier = Modifier.padding(top = 8.dp)) }
    }
}

/**
 * The question asked after an external apply (did the application go through?), answered once; the answer is
 * sent through [onTapSurveyResponse], and a failed send clears the choice. Once sent, the survey leaves.
 */
@Composable
private fun SurveySection(
    surveyState: ApplyTunnelViewModel.SurveyState,
    onTapSurveyResponse: suspend (SurveyResponse) -> Result<Any?>,
) {
    // The early return comes before the remembered values, so they exist only while a response is
    // asked. If the state leaves and later returns, the choice starts again at null.
    if (surveyState !is ApplyTunnelViewModel.SurveyState.SurveyResponse) return
    // Null until an option is tapped; SurveyOptions gets this value as the selection.
    val selectedOption = remember { mutableStateOf<SurveyResponse?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Each option's label is resolved from its labelId, and that same id is kept as the option's
    // id.
    val options = surveyState.roUrlApplySurveyResponse.map { SurveyResponse(stringResource(it.labelId), it.labelId, null) }
    SurveyOptions(
        selectedOption.value,
        Survey(stringResource(R.string.survey_question_main), 0, ArrayList(options), null),
        AppColorsLocal.current.informalBlueLightest,
        isLoading.value,
        Modifier.padding(top = 16.dp),
    ) { option ->
        scope.launch {
            // The tapped option is marked and the loading flag raised before the send, so the
            // choice shows while the answer is on its way.
            isLoading.value = true
            selectedOption.value = option
            // A successful send keeps the option marked. A failed one clears it so the question
            // can be answered again; either way loading ends.
            onTapSurveyResponse(option).fold(
                onSuccess = {
                    isLoading.value = false
                },
                onFailure = {
                    isLoading.value = false
                    selectedOption.value = null
                },
            )
        }
    }
}

/** The offer's salary sheet: the server's estimate for its job and place; a "yes" to its prompt is stored for the offer. */
@Composable
fun EstimatedSalarySheetContent(offerId: Int, onClose: () -> Unit) {
    // Koin hands this composable a view model built with the offer id as its parameter, so each
    // offer gets its own salary data.
    val viewModel = koinViewModel<OfferDetailSheetViewModel>(parameters = { parametersOf(offerId) })
    val scope = rememberCoroutineScope()
    Tracking.logScreenViewComposable(TrackingScreen.OFFER_DETAIL_ESTIMATED_SALARY)
    val offer = viewModel.offer
    // A tap on the salary prompt runs StoreSalaryPromptAction in this sheet's scope, so it is
    // cancelled if the sheet closes first. The prompt is hidden while the view model's savedState
    // is true.
    SalaryBottomSheet(
        locationLabel = offer.location,
        jobLabel = offer.title,
        contractType = offer.contract,
        salary = offer.estimatedSalary,
        traineeSalary = offer.estimatedTraineeSalary,
        onTapToBack = onClose,
        onTapSalaryPrompt = { scope.launch { StoreSalaryPromptAction(viewModel).execute() } },
        promptHidden = viewModel.savedState.value,
    )
}

/**
 * Lists the offer's perks under the title, one bullet each.
 */
@Composable
fun ColumnScope.PerksSheetContent(offer: Offer) =
    SheetList(stringResource(R.string.META_company_who_we_are_planification_assume), offer.perks)

/**
 * Lists the offer's transparency criteria under the super recruiter title.
 */
@Composable
fun ColumnScope.SuperRecruiterSheetContent(offer: Offer) =
    SheetList(stringResource(R.string.super_recruiter_tag), offer.transparencyCriterias)
