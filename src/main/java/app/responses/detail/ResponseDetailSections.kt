/*
 * Gathers the response detail screen's building blocks: colour and spacing aliases, click
 * handlers, header scroll maths and the section composables. The handlers hold no state of their
 * own. They read and flip State and MutableState objects owned by the caller, or launch work in
 * the caller's scope. The header maths form a chain. ResponseHeader writes its measured height
 * into headerTitleHeight, computeCollapsibleHeight reads it, its result feeds
 * computeImageVisibleFraction, and that fraction drives computeToolbarTitleAlpha. The sections
 * read the loaded OfferResponse and pass user actions back through callbacks or the view model.
 */
package app.responses.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.article.Article
import app.offer.model.SerpOffer
import app.offer.response.OfferResponse
import com.beldevan.android.core.models.offer.OffersListType
import app.survey.SurveyResponse
import app.ui2.SurveyOptions
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import com.beldevan.android.R
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.exception.SeeResumeException
import com.beldevan.android.ui.compose.navigation.Destinations
import components.StatusStyle
import java.io.File
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resume.Resume
import snackbar.HwSnackbarHostState as HWSnackbarHostState
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions
import app.offers.ui2.ResponseActionButton
import app.offers.ui2.ResponseCancelButton
import app.offers.ui2.ResponseDeclineButton
import app.offers.ui2.ResponseInfoButton
import app.offers.ui2.ResponseOptionalButton
import app.offers.ui2.ResponseStepperButtons
import app.offers.ui2.ResponseTapButton
import app.offers.ui2.ResponseTapButtonWithIcon
import app.offers.ui2.ResponseTapButtonWithLabel
import com.beldevan.android.ui.compose.responses.detail.ResponseDetailSectionType
import viewmodel.profile.responses.ResponseDetailViewModel
import viewmodel.profile.responses.ResponseDetailViewModel.ResponseEvent

// Plain forms of the response detail's parts, written from the calls in ResponseDetailView.kt.

val VitaeColors.statusPending: Color get() = jobs
/**
 * Each status is paired with a container colour that is the lightest tint of the same theme hue.
 */
val VitaeColors.statusPendingContainer: Color get() = jobsLightest
val VitaeColors.statusSeen: Color get() = informalBlue
val VitaeColors.statusSeenContainer: Color get() = informalBlueLightest
val VitaeColors.statusRecruited: Color get() = informalGreen
val VitaeColors.statusRecruitedContainer: Color get() = informalGreenLightest
val VitaeColors.statusRejected: Color get() = alert
val VitaeColors.statusRejectedContainer: Color get() = alertLightest
val VitaeColors.statusUnknown: Color get() = grey
val VitaeColors.statusUnknownContainer: Color get() = greyLightest
/**
 * Top padding is fixed at zero, while the bottom padding and the gap between sections follow the
 * theme's spacing tokens.
 */
val VitaeDimensions.contentTopPadding: Dp get() = 0.dp
val VitaeDimensions.contentBottomPadding: Dp get() = spacingXl
val VitaeDimensions.sectionSpacing: Dp get() = spacingL

/**
 * Two-digit day and month with a four-digit year, separated by slashes. DateTimeFormatter is
 * immutable, so one shared instance serves every header.
 */
private val dateFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/**
 * The picked document's Uri drives a CV upload for the loaded application.
 */
fun onResumeDocumentPicked(
    uri: Uri?,
    viewModel: ResponseDetailViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: HWSnackbarHostState,
    offerResponse: State<OfferResponse?>,
) {
    // A cancelled picker gives a null Uri. Both that case and a response that is not loaded yet
    // end here, and nothing is uploaded.
    if (uri == null || offerResponse.value == null) return
    // The picked CV is uploaded and sent in place of the application's one.
    scope.launch { UploadResumeSuspendLambda(viewModel, uri, context, scope, snackbarHostState, offerResponse)() }
}

/**
 * An article opens like any other link, through its url.
 */
fun openArticle(navController: NavController, article: Article) = openUrl(navController, article.url)

/**
 * The link opens in an outside app through ACTION_VIEW. NEW_TASK is added because the context
 * comes from the NavController rather than from an Activity.
 */
fun openUrl(navController: NavController, url: String) {
    val context = navController.context
    // runCatching absorbs any failure to start the activity, for example when no installed app
    // handles the link, so the tap then has no visible effect.
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

/**
 * Starts the CV picker, but only once the application has loaded.
 */
fun onAddResumeClick(
    navController: NavController,
    offerResponse: State<OfferResponse?>,
    openDocumentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    getContentLauncher: ManagedActivityResultLauncher<String, Uri?>,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: HWSnackbarHostState,
) {
    // The picker is not shown while offerResponse is still null.
    if (offerResponse.value == null) return
    launchResumePicker(openDocumentLauncher, getContentLauncher, context, scope, snackbarHostState)
}

/**
 * The editor receives the current notes, which are null when there are none or when the response
 * has not loaded.
 */
fun navigateToNoteEdition(offerResponse: State<OfferResponse?>, navController: NavController) {
    navController.navigate(Destinations.Response.NotesEditionView(offerResponse.value?.userNotes))
}

/**
 * Shows the CV sheet when the CV file is available, otherwise an error snackbar.
 */
fun openResume(
    context: Context,
    scope: CoroutineScope,
    resumeFile: State<File?>,
    showResumeSheet: MutableState<Boolean>,
    snackbarHostState: HWSnackbarHostState,
) {
    // A missing local file is reported as a SeeResumeException through the same error path that
    // response events use.
    if (resumeFile.value == null) showResumeError(context, scope, snackbarHostState, SeeResumeException())
    else showResumeSheet.value = true
}

/**
 * This only raises the flag, and the caller's state decides what appears.
 */
fun openCoverLetter(context: Context, showCoverLetter: MutableState<Boolean>) {
    showCoverLetter.value = true
}

/**
 * Turns each one-off event from the view model into user feedback.
 */
fun showResponseEvent(scope: CoroutineScope, context: Context, snackbarHostState: HWSnackbarHostState, event: ResponseEvent) {
    when (event) {
        is ResponseEvent.Error -> showResumeError(context, scope, snackbarHostState, event.error)
        is ResponseEvent.NoteSaved -> NoteUpdateHandler(scope, context, snackbarHostState)(event.operation)
        is ResponseEvent.SurveySent -> scope.launch {
            // A confirmed survey answer shows a plain message with no action button.
            snackbarHostState.showSnackbar(
                message = AnnotatedString(context.getString(R.string.response_survey_snackbar_confirmation_success)),
                actionLabel = null,
            )
        }
    }
}

/** The information is hidden for applications sent through an outside site (no CV kept here). */
fun isInformationHidden(offerResponse: OfferResponse): Boolean =
    offerResponse.fileName == null && offerResponse.coverLetter == null && offerResponse.responseUrl != null

/**
 * Sum of the image height minus the content overlap plus the measured title block. For example,
 * 600 − 100 + 150 gives 650 px.
 */
fun computeCollapsibleHeight(imageHeight: Int, contentOffset: Int, titleHeight: MutableIntState): Int =
    imageHeight - contentOffset + titleHeight.intValue

/**
 * The share of the scrollable area, excluding the toolbar, that the image takes up. For example, a
 * collapsible height of 650 with a toolbar of 150 leaves 500; an image of 300 gives 0.6, and one
 * of 600 gives 1.2, clamped to 1.
 */
fun computeImageVisibleFraction(collapsibleHeight: State<Int>, imageHeight: Int, toolbarHeight: MutableIntState): Float {
    val total = collapsibleHeight.value - toolbarHeight.intValue
    // A zero or negative area or image height returns 1 instead of dividing, which covers the
    // frames before any measurement.
    return if (total <= 0 || imageHeight <= 0) 1f else (imageHeight.toFloat() / total).coerceIn(0f, 1f)
}

/**
 * The toolbar title fades in as the image fraction drops. For example, a fraction of 0.6 gives an
 * alpha of 0.4.
 */
fun computeToolbarTitleAlpha(imageVisibleFraction: State<Float>): Float = 1f - imageVisibleFraction.value

/**
 * The toolbar background reaches full opacity once the scroll equals one toolbar height. For
 * example, a scroll of 75 with a toolbar of 150 gives 0.5. An unmeasured toolbar of 0 keeps the
 * background transparent.
 */
fun computeToolbarBackgroundAlpha(scrollOffset: MutableIntState, toolbarHeight: MutableIntState): Float =
    if (toolbarHeight.intValue <= 0) 0f else (scrollOffset.intValue.toFloat() / toolbarHeight.intValue).coerceIn(0f, 1f)

/**
 * Bold heading in the theme text colour, shared by the sections below.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(text, fontWeight = FontWeight.Bold, color = LocalAppColors.current.text)
}

/**
 * Common frame for the sections: full width, 16 dp side padding and 8 dp between children.
 */
@Composable
private fun Section(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}

/**
 * Header block with the offer's title, company, contract, place and date.
 */
@Composable
fun ResponseHeader(
    headerTitleHeight: MutableIntState,
    density: Float,
    headerImageHeight: Int,
    headerContentOffset: Int,
    offerResponse: OfferResponse,
    scrollOffset: MutableIntState,
) {
    // Every size change writes the block's height into headerTitleHeight, which
    // computeCollapsibleHeight reads on later frames.
    Column(
        Modifier.fillMaxWidth().statusBarsPadding().padding(top = 56.dp, start = 16.dp, end = 16.dp)
            .onSizeChanged { headerTitleHeight.intValue = it.height },
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(offerResponse.title, fontWeight = FontWeight.Bold, color = LocalAppColors.current.text)
        // For an anonymous offer the company row stays in place but shows empty text.
        Text(if (offerResponse.isAnonymous) "" else offerResponse.companyName, color = LocalAppColors.current.grey)
        Text("${offerResponse.contract} · ${offerResponse.location}", color = LocalAppColors.current.grey)
        // The application date is shown in the shared dd/MM/yyyy format.
        Text(offerResponse.date.format(dateFormat), color = LocalAppColors.current.grey)
    }
}

/**
 * steps.first holds string resource ids and steps.second holds the current step's index. Steps up
 * to and including the current one take the status colour, later steps are light grey, and only
 * the current step is bold. For example, with four steps and a current index of 1, steps 0 and 1
 * are coloured and step 1 is bold.
 */
@Composable
fun StepIndicator(steps: Pair<List<Int>, Int>, statusStyle: StatusStyle) {
    Section {
        steps.first.forEachIndexed { index, label ->
            Text(
                stringResource(label),
                color = if (index <= steps.second) statusStyle.color else LocalAppColors.current.greyLight,
                fontWeight = if (index == steps.second) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

/** The survey: its question and one button per answer; an answer is sent to the server. */
@Composable
fun ResponseFormSection(
    offerResponse: OfferResponse,
    statusStyle: StatusStyle,
    scope: CoroutineScope,
    viewModel: ResponseDetailViewModel,
    onError: (Throwable) -> Unit,
    formSelection: MutableState<String?>,
    isFormExpanded: MutableState<Boolean>,
) {
    // Without a survey, nothing is composed.
    val survey = offerResponse.survey ?: return
    SurveyOptions(
        selectedResponse = survey.items.filterIsInstance<SurveyResponse>().firstOrNull { it.label == formSelection.value },
        survey = survey,
        selectedColor = statusStyle.containerColor,
        dimmed = false,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    ) { answer ->
        formSelection.value = answer.label
        // Only the answer's responseType goes to the view model.
        viewModel.answerSurvey(answer.responseType)
    }
}

/** The CV and cover letter sent, with the candidate's other CVs to send instead or a new one to add. */
@Composable
fun ResponseInformationSection(
    offerResponse: OfferResponse,
    onAddResume: () -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
    sections: LinkedHashMap<ResponseDetailSectionType, *>,
    resumeUploadActions: ResumePickerState,
    resumes: State<List<Resume>>,
    selectedResume: State<Resume?>,
    isUploadingResume: State<Boolean>,
    uploadedResume: State<Resume?>,
    applicationDetails: State<String?>,
) {
    // The status message sits above the CV block, separated by the theme's large spacing.
    Column(verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingL)) {
        ResponseStatusMessage(offerResponse, onAddResume, scope, listState, sections, resumeUploadActions, resumes, selectedResume, isUploadingResume)
        Section {
            SectionTitle(stringResource(R.string.snackbar_send_cv_success_title))
            // With no fileName, a "no CV" text stands in.
            Text(offerResponse.fileName ?: stringResource(R.string.response_detail_no_resume), color = LocalAppColors.current.text)
            // While an upload runs, a "sending" line is shown under the file name.
            if (isUploadingResume.value) Text(stringResource(R.string.response_detail_resume_sending), color = LocalAppColors.current.grey)
            // Another of the candidate's CVs is chosen in the CV sheet (ResumeSheetContent).
            if (resumes.value.any { it.id != selectedResume.value?.id }) {
                // The sheet opens only by setting the shared sheetVisible flag of
                // ResumePickerState.
                TextButton(onClick = { resumeUploadActions.sheetVisible.value = true }) { Text(stringResource(R.string.my_resumes_selector_title)) }
            }
            // Adding a new CV uses the same onAddResume callback as the status message.
            TextButton(onClick = onAddResume) { Text(stringResource(R.string.my_profile_guide_incomplete_resumes_a11y)) }
            // Extra application details appear only when the state holds a non-null text.
            applicationDetails.value?.let { Text(it) }
        }
    }
}

/**
 * The status message (app.offers.ui2.ResponseActionButtons), one per status as the
 * compiled ResponseStatusSectionRenderer maps them; its flags are taken from this screen's states.
 */
@Composable
fun ResponseStatusMessage(
    response: OfferResponse,
    onClick: () -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
    sections: LinkedHashMap<ResponseDetailSectionType, *>,
    resumeUploadActions: ResumePickerState,
    resumes: State<List<Resume>>,
    selectedResume: State<Resume?>,
    isUploadingResume: State<Boolean>,
) {
    // Every status button gets the same horizontal padding of the theme's 2xl spacing.
    val padding = Modifier.padding(horizontal = LocalDimensions.current.spacing2xl)
    // Each status maps to exactly one button composable. Several of them take the upload flag so
    // they can reflect an upload in progress.
    when (response.status) {
        OfferResponseStatus.UNKNOWN -> ResponseCancelButton(padding)
        OfferResponseStatus.PENDING -> ResponseTapButton(padding, isUploadingResume.value, onClick)
        OfferResponseStatus.SENT -> ResponseOptionalButton(padding, isUploadingResume.value, onClick)
        OfferResponseStatus.SEEN_BY_RECRUITER -> ResponseInfoButton(padding)
        // The flag is true only when articles is non-null and non-empty. A tap scrolls the list to
        // the articles section.
        OfferResponseStatus.INTERVIEW_PLANNED -> ResponseTapButtonWithIcon(
            padding,
            response.articles?.isNotEmpty() ?: false,
        ) { scope.launch { ScrollToArticlesSection(listState, sections)(this) } }
        OfferResponseStatus.RECRUITED -> ResponseDeclineButton(padding)
        // The flag says whether the similar-offers section is present in the screen's section map.
        // A tap scrolls to that section.
        OfferResponseStatus.REJECTED -> ResponseTapButtonWithLabel(
            padding,
            sections.containsKey(ResponseDetailSectionType.SIMILAR_OFFERS),
        ) { scope.launch { ScrollToSimilarOffersSection(listState, sections)(this) } }
        // An error status offers CV replacement only when the requested action reports a CV error,
        // and otherwise falls back to the cancel button.
        OfferResponseStatus.ERROR -> if (response.requestedAction.hasResumeError()) {
            // The last flag uses the same test as the CV block. For example, CV ids 3 and 7 with 3
            // selected give true, only 3 with 3 selected gives false, and an empty list gives
            // false.
            ResponseStepperButtons(
                padding,
                isUploadingResume.value,
                false,
                resumeUploadActions,
                resumes.value.any { it.id != selectedResume.value?.id },
            )
        } else {
            ResponseCancelButton(padding)
        }
        OfferResponseStatus.ABORTED -> ResponseActionButton(padding)
    }
}

/**
 * Shown in place of the information section, as a single grey line.
 */
@Composable
fun InformationUnavailableSection() {
    Section { Text(stringResource(R.string.response_detail_information_unavailable), color = LocalAppColors.current.grey) }
}

/**
 * Links to the sent CV, the cover letter and the response URL, each present only when its data is.
 */
@Composable
fun UsefulInfoSection(
    offerResponse: OfferResponse,
    viewModel: ResponseDetailViewModel,
    context: Context,
    onNavigate: (String, NavOptions?) -> Unit,
    onOpenUrl: (String) -> Unit,
    onSeeCoverLetter: () -> Unit,
    onSeeResume: () -> Unit,
    resumeFile: State<File?>,
) {
    Section {
        // The CV button depends on fileName alone, even though the file is loaded separately into
        // resumeFile.
        if (offerResponse.fileName != null) TextButton(onClick = onSeeResume) { Text(stringResource(R.string.response_detail_resume_see)) }
        // A blank cover letter counts as absent, the same as null.
        if (!offerResponse.coverLetter.isNullOrBlank()) TextButton(onClick = onSeeCoverLetter) {
            Text(stringResource(R.string.cover_letter_for_offer, offerResponse.title))
        }
        // The button's text is the URL itself.
        offerResponse.responseUrl?.let { url -> TextButton(onClick = { onOpenUrl(url) }) { Text(url) } }
    }
}

/**
 * Shows the candidate's notes with an edit action.
 */
@Composable
fun NotesSection(offerResponse: OfferResponse, onEditNote: () -> Unit) {
    Section {
        SectionTitle(stringResource(R.string.note_pagination))
        // Null notes are shown as empty text.
        Text(offerResponse.userNotes ?: "", color = LocalAppColors.current.text)
        // The button reads "add" when the notes are null or blank, and "edit" otherwise.
        TextButton(onClick = onEditNote) { Text(if (offerResponse.userNotes.isNullOrBlank()) stringResource(R.string.response_detail_note_add) else stringResource(R.string.edit)) }
    }
}

/** The similar-offers section (ResponsesScreenContent) fed with this screen's states. */
@Composable
fun SimilarOffersSection(
    viewModel: ResponseDetailViewModel,
    onNavigate: (String, NavOptions?) -> Unit,
    isSimilarOffersLoading: State<Boolean>,
    favoriteOfferIds: State<Set<Int>>,
    similarOffers: State<List<SerpOffer>>,
) {
    // Copied from the favourites set on each recomposition, so the list follows the set's
    // iteration order.
    val bookmarked = remember { mutableStateOf(emptyList<Int>()) }.apply { value = favoriteOfferIds.value.toList() }
    // Offers already applied to are not proposed: none of these is applied.
    val applied = remember { mutableStateOf(emptyList<Int>()) }
    // Mirrors the loading state on each recomposition.
    val loading = remember { mutableStateOf(false) }.apply { value = isSimilarOffersLoading.value }
    // When the offers list changes by equality, the content is recreated under a new key, which
    // drops any state it remembered.
    key(similarOffers.value) {
        // The route is built as text: the tunnel destination's qualified name, then offerId,
        // SIMILAR_OFFERS, index and false. For example, offer 12 at index 3 ends in
        // "/12/SIMILAR_OFFERS/3/false".
        ResponsesScreenContent(
            viewModel,
            { index, offerId ->
                onNavigate("${Destinations.Offer.ApplyTunnel::class.qualifiedName}/$offerId/${OffersListType.SIMILAR_OFFERS}/$index/false", null)
            },
            bookmarked,
            applied,
            loading,
        )
    }
}

/**
 * Sheets use the theme's secondary colour and cards its lightest grey.
 */
val VitaeColors.sheetBackground: Color get() = secondary
val VitaeColors.cardBackground: Color get() = greyLightest

/** The snackbar shown when a note could not be kept. */
internal suspend fun showNoteUpdateError(snackbarHostState: HWSnackbarHostState, context: Context) {
    // A plain "try later" message with no action. Because the function is suspend, it has to be
    // called from a coroutine.
    snackbarHostState.showSnackbar(message = AnnotatedString(context.getString(R.string.common_error_try_later)), actionLabel = null)
}
