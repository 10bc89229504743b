/*
 * Builds the offer-response detail screen in Compose. ResponseDetail gets a view model for the
 * given response id and sets up the document-picker launchers, the note-edition result and the
 * bottom sheets. It then passes the loaded response to ResponseDetailContent inside a
 * loading/error container. ResponseDetailContent picks a status style and a step list from the
 * response status, builds an ordered map from section type to list item, and renders it in a lazy
 * column under a toolbar whose alphas follow derived scroll state. launchResumePicker and
 * showResumeError supply the picker fallback and the mapping from failures to snackbar messages.
 */
package app.responses.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.article.Article
import com.beldevan.android.R
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.OpenDocumentException
import com.beldevan.android.exception.SeeResumeException
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.exception.resumes.OpenResumeToUploadException
import com.beldevan.android.network.exceptions.ApiErrorException
import app.offers.ui2.NoteEditionResult
import components.ResponseDetailToolbar
import components.ResponseStatusHeaderImage
import components.StatusStyle
import app.events.ObserveAsEvents
import com.beldevan.android.ui.compose.responses.detail.ResponseDetailSectionType
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.offer.response.OfferResponse
import modifiers.topBarPadding
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import resume.ResumeMimeTypes
import app.dialog.HWBottomSheet
import snackbar.HwSnackbarHostState as HWSnackbarHostState
import state.LoadingErrorContainer
import statusbar.StatusBarEffect
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions as LocalAppSpacing
import viewmodel.profile.responses.ResponseDetailViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResponseDetail(
    rootNavController: NavController,
    snackbarHostState: HWSnackbarHostState,
    offerResponseId: Int,
) {
    // The response id is passed as a Koin parameter, so the view model is created for this
    // particular response.
    val viewModel = koinViewModel<ResponseDetailViewModel>(parameters = { parametersOf(offerResponseId) })
    val offerResponse = viewModel.currentOfferResponse.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val resumeFile = viewModel.resumeFile.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState()
    // Controls the ModalBottomSheet further down, which shows while this is true and resets it to
    // false on dismiss. ResumePickerState and ResumeSheetContent receive this same state object.
    val isNotificationAuthorized = remember { mutableStateOf(false) }
    // Toggle the two HWBottomSheets at the end of this function; each sheet's close callback sets
    // its flag back to false.
    val showResumeSheet = remember { mutableStateOf(false) }
    val showCoverLetter = remember { mutableStateOf(false) }

    // Result sent back by the note edition screen
    val noteEditionResult = rootNavController.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow<NoteEditionResult?>(NoteEditionResult::class.toString(), null)
        ?.collectAsStateWithLifecycle()

    // Both launchers feed the same handler, so a file chosen through either picker is processed
    // the same way. The handler gets the offerResponse State rather than its value, so it reads
    // the response current at pick time.
    val openDocumentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        onResumeDocumentPicked(uri, viewModel, context, scope, snackbarHostState, offerResponse)
    }
    val getContentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onResumeDocumentPicked(uri, viewModel, context, scope, snackbarHostState, offerResponse)
    }

    // The key is the State holder, not its value. The effect reruns only when the holder changes
    // or this composable re-enters composition, for example on returning from note edition, and
    // then reads whatever result is stored.
    LaunchedEffect(noteEditionResult) {
        ResponseDetailLoadEffect(noteEditionResult, viewModel, rootNavController).invoke()
    }

    // Afficher le state error que si on n'est pas en train de refresh
    val showError = !isRefreshing && offerResponse.value == null

    LoadingErrorContainer(
        isRefreshing,
        showError,
        content = {
            val response = offerResponse.value
            if (response != null) {
                StatusBarEffect(response.status)
                // Rebuilt whenever this content block recomposes, always from the same launchers,
                // scope and shared flag.
                val resumeUploadActions = ResumePickerState(
                    viewModel,
                    openDocumentLauncher,
                    getContentLauncher,
                    context,
                    scope,
                    snackbarHostState,
                    isNotificationAuthorized
                )
                // Navigation, sheet toggles and error snackbars stay in this function; the content
                // only raises callbacks. The note and resume callbacks get State objects, so they
                // act on the latest response.
                ResponseDetailContent(
                    response,
                    viewModel,
                    onBack = { rootNavController.popBackStack() },
                    onArticleClick = { article -> openArticle(rootNavController, article) },
                    onNavigate = { route, navOptions -> rootNavController.navigate(route, navOptions) },
                    onAddResume = {
                        onAddResumeClick(
                            rootNavController,
                            offerResponse,
                            openDocumentLauncher,
                            getContentLauncher,
                            context,
                            scope,
                            snackbarHostState
                        )
                    },
                    onEditNote = { navigateToNoteEdition(offerResponse, rootNavController) },
                    onSeeResume = { openResume(context, scope, resumeFile, showResumeSheet, snackbarHostState) },
                    onSeeCoverLetter = { openCoverLetter(context, showCoverLetter) },
                    onOpenUrl = { url -> openUrl(rootNavController, url) },
                    onError = { error -> showResumeError(context, scope, snackbarHostState, error) },
                    resumeUploadActions = resumeUploadActions,
                    snackbarHostState = snackbarHostState
                )
            }
            if (isNotificationAuthorized.value) {
                // dragHandle = null hides the handle; dismissing by tapping outside or swiping
                // still clears the flag through onDismissRequest.
                ModalBottomSheet(
                    onDismissRequest = { isNotificationAuthorized.value = false },
                    sheetState = sheetState,
                    containerColor = LocalAppColors.current.sheetBackground,
                    dragHandle = null,
                ) {
                    // Builds a ResumeSheetContent from the same view model, sheet state, flag and
                    // context, then renders it by calling invoke on it.
                    with(ResumeSheetContent(
                        viewModel,
                        scope,
                        sheetState,
                        snackbarHostState,
                        offerResponse,
                        isNotificationAuthorized,
                        context
                    )) { invoke() }
                }
            }
        },
        errorContent = {
            ErrorView.show(
                { viewModel.refreshResponse() },
                { rootNavController.popBackStack() }
            )
        }
    )

    // While no response is loaded, the file name falls back to an empty string; resumeFile.value
    // is passed through as it is.
    HWBottomSheet(
        showResumeSheet.value,
        { showResumeSheet.value = false },
        skipPartiallyExpanded = true,
        content = { onClose ->
            ResponseResumeSheet(
                snackbarHostState,
                offerResponse.value?.fileName ?: "",
                resumeFile.value,
                onClose
            )
        }
    )

    HWBottomSheet(
        showCoverLetter.value,
        { showCoverLetter.value = false },
        skipPartiallyExpanded = true,
        content = { onClose ->
            val coverLetter = offerResponse.value?.coverLetter
            if (!coverLetter.isNullOrBlank()) {
                showCoverLetterSheet(offerResponse.value?.coverLetter!!, onClose)
            }
        }
    )
}

/**
 * Tries the OpenDocument launcher with the supported MIME types first. If no activity can handle
 * it, falls back to GetContent. If that fails too, both errors are logged and the open-document
 * error snackbar is shown.
 */
fun launchResumePicker(
    pickMultiple: ManagedActivityResultLauncher<Array<String>, Uri?>,
    pick: ManagedActivityResultLauncher<String, Uri?>,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: HWSnackbarHostState,
) {
    try {
        // launch throws ActivityNotFoundException when no installed app handles the intent; that
        // exception is the only one caught here.
        pickMultiple.launch(ResumeMimeTypes.SUPPORTED)
    } catch (firstEx: ActivityNotFoundException) {
        Timber.e(firstEx)
        try {
            // GetContent accepts one MIME type, so the browser is opened on any file type.
            pick.launch("*/*")
        } catch (secondEx: ActivityNotFoundException) {
            Timber.e(secondEx)
            // Reached only when both pickers are missing, so the user sees the open-document
            // message with an OK action instead of a crash.
            showResumeError(
                context,
                scope,
                snackbarHostState,
                OpenDocumentException()
            )
        }
    }
}

/**
 * Starts from the generic message with no action, then overrides both according to the exception
 * type, checked in the order written. An ApiErrorException whose errorType matches neither
 * identifier keeps the generic message. Example: FileSizeInvalidException gives the file-invalid
 * text and no action label, while OpenResumeToUploadException gives its own text plus the OK
 * label.
 */
fun showResumeError(
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: HWSnackbarHostState,
    e: Throwable
) {
    var message = context.getString(R.string.save_resume_alert_message_generic_error)
    var actionLabel: String? = null
    if (e is ApiErrorException) {
        if (e.errorType == ApiErrorTypes.RESUME_FILE_INVALID.identifier) {
            message = context.resources.getString(R.string.save_resume_alert_message_resume_file_invalid)
        } else if (e.errorType == ApiErrorTypes.RESUME_NAME_ALREADY_EXIST.identifier) {
            message =
                context.resources.getString(R.string.save_resume_alert_message_file_name_already_exist)
        }
    } else if (e is FileSizeInvalidException) {
        message = context.resources.getString(R.string.save_resume_alert_message_resume_file_invalid)
    } else if (e is SeeResumeException) {
        message = context.resources.getString(R.string.save_resume_alert_message_see_resume_error)
    } else if (e is OpenDocumentException) {
        message =
            context.resources.getString(R.string.save_resume_alert_message_open_resume_from_document_error)
        actionLabel = context.resources.getString(R.string.General_Ok)
    } else if (e is OpenResumeToUploadException) {
        message = context.resources.getString(R.string.save_resume_alert_message_open_resume_to_upload_error)
        actionLabel = context.resources.getString(R.string.General_Ok)
    }
    // The snackbar is launched on the caller's scope, so this function returns at once and can be
    // called from plain click and picker callbacks.
    scope.launch {
        snackbarHostState.showSnackbar(
            message = AnnotatedString(message),
            actionLabel = actionLabel
        )
    }
}

/**
 * Renders a loaded response: it collects the view model's flows, derives the header-collapse
 * values, and builds the ordered sections shown in the lazy column. Navigation, errors and resume
 * uploads go through the callbacks and the ResumePickerState passed in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ResponseDetailContent(
    offerResponse: OfferResponse,
    viewModel: ResponseDetailViewModel,
    onBack: () -> Unit,
    onArticleClick: (Article) -> Unit,
    onNavigate: (String, NavOptions?) -> Unit,
    onAddResume: () -> Unit,
    onEditNote: () -> Unit,
    onSeeResume: () -> Unit,
    onSeeCoverLetter: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onError: (Throwable) -> Unit,
    resumeUploadActions: ResumePickerState,
    snackbarHostState: HWSnackbarHostState,
) {
    val context = LocalContext.current
    val similarOffers = viewModel.similarOffers.collectAsState()
    val isPullRefreshing by viewModel.isPullRefreshing.collectAsState()
    val isFormExpanded = remember { mutableStateOf(false) }
    val resumes = viewModel.resumes.collectAsState()
    val resumeFile = viewModel.resumeFile.collectAsState()
    // derivedStateOf re-evaluates getSelectedResume only when snapshot state read inside it
    // changes, and the derived state is remembered for this composable's lifetime.
    val selectedResume = remember { derivedStateOf { viewModel.getSelectedResume() } }
    val isSimilarOffersLoading = viewModel.isSimilarOffersLoading.collectAsState()
    // Until the flow emits, the favorites are treated as an empty set.
    val favoriteOfferIds = viewModel.favoriteOfferIds.collectAsState(initial = emptySet())
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current.density

    // Sizes used to collapse the header while scrolling
    val headerImageHeight = rememberSaveable { 0 }
    val headerContentOffset = rememberSaveable { 0 }
    // These mutable ints are written by children, the toolbar through its height callback and
    // ResponseHeader through the values passed to it. rememberSaveable keeps them across activity
    // recreation.
    val toolbarHeight = rememberSaveable { mutableIntStateOf(0) }
    val scrollOffset = rememberSaveable { mutableIntStateOf(0) }
    val headerTitleHeight = rememberSaveable { mutableIntStateOf(0) }
    // Chain of derived values: collapsibleHeight feeds imageVisibleFraction, which feeds the
    // toolbar title alpha. Each recomputes only when the state it reads changes.
    val collapsibleHeight = remember {
        derivedStateOf { computeCollapsibleHeight(headerImageHeight, headerContentOffset, headerTitleHeight) }
    }
    val imageVisibleFraction = remember {
        derivedStateOf { computeImageVisibleFraction(collapsibleHeight, headerImageHeight, toolbarHeight) }
    }
    val toolbarTitleAlpha = remember { derivedStateOf { computeToolbarTitleAlpha(imageVisibleFraction) } }
    // The background alpha depends only on scroll offset and toolbar height, independent of the
    // image fraction.
    val toolbarBackgroundAlpha = remember {
        derivedStateOf { computeToolbarBackgroundAlpha(scrollOffset, toolbarHeight) }
    }
    // Held at this level rather than inside the form item, so the selection survives when the lazy
    // item leaves and re-enters the screen.
    val formSelection = remember { mutableStateOf<String?>(null) }

    // Pull-to-refresh uses isPullRefreshing, separate from the isRefreshing flag that drives the
    // loading container in ResponseDetail.
    val pullRefreshState = rememberPullRefreshState(isPullRefreshing, { viewModel.onPullToRefresh() })
    val isUploadingResume = viewModel.isUploadingResume.collectAsState()
    val uploadedResume = viewModel.uploadedResume.collectAsState()
    val applicationDetails = viewModel.applicationDetails.collectAsState()
    val status = offerResponse.status
    // Recomputed only when the response type or status changes, and restored after recreation.
    val hideInformation = rememberSaveable(offerResponse.typeResponse, status) {
        isInformationHidden(offerResponse)
    }

    // The events channel is read through receiveAsFlow, so each event is received once and shown
    // as a snackbar.
    ObserveAsEvents(viewModel.events.receiveAsFlow(), null) { event ->
        showResponseEvent(scope, context, snackbarHostState, event)
    }

    // Children are drawn in order: header image, list, toolbar, then refresh indicator, so the
    // toolbar and indicator sit above the scrolling list.
    Box(modifier = Modifier.pullRefresh(pullRefreshState).fillMaxSize()) {
        // PENDING and SENT share one style, SEEN_BY_RECRUITER and INTERVIEW_PLANNED are identical,
        // and so are REJECTED and ABORTED. The last argument is true for the four progress
        // statuses and false for REJECTED, ABORTED and any unlisted status.
        val statusStyle = when (status) {
            OfferResponseStatus.PENDING, OfferResponseStatus.SENT -> StatusStyle(
                2131165419,
                LocalAppColors.current.statusPending,
                LocalAppColors.current.statusPendingContainer,
                true
            )

            OfferResponseStatus.SEEN_BY_RECRUITER -> StatusStyle(
                2131165423,
                LocalAppColors.current.statusSeen,
                LocalAppColors.current.statusSeenContainer,
                true
            )

            OfferResponseStatus.INTERVIEW_PLANNED -> StatusStyle(
                2131165423,
                LocalAppColors.current.statusSeen,
                LocalAppColors.current.statusSeenContainer,
                true
            )

            OfferResponseStatus.RECRUITED -> StatusStyle(
                2131165420,
                LocalAppColors.current.statusRecruited,
                LocalAppColors.current.statusRecruitedContainer,
                true
            )

            OfferResponseStatus.REJECTED -> StatusStyle(
                2131165421,
                LocalAppColors.current.statusRejected,
                LocalAppColors.current.statusRejectedContainer,
                false
            )

            OfferResponseStatus.ABORTED -> StatusStyle(
                2131165421,
                LocalAppColors.current.statusRejected,
                LocalAppColors.current.statusRejectedContainer,
                false
            )

            else -> StatusStyle(
                2131165422,
                LocalAppColors.current.statusUnknown,
                LocalAppColors.current.statusUnknownContainer,
                false
            )
        }

        // Step labels and index of the current step
        val steps = remember(offerResponse) {
            // A new list is made on each recomputation, so the add calls never accumulate. Every
            // progress status ends with four labels. Example: SEEN_BY_RECRUITER gives index 1,
            // while PENDING gives index -1. RECRUITED appends a different last label with index 3.
            // Any other status yields an empty list and -1.
            val stepLabels = mutableListOf(2131756039, 2131756036, 2131756033)
            when (status) {
                OfferResponseStatus.PENDING -> {
                    stepLabels.add(2131756038)
                    stepLabels to -1
                }

                OfferResponseStatus.SENT -> {
                    stepLabels.add(2131756038)
                    stepLabels to 0
                }

                OfferResponseStatus.SEEN_BY_RECRUITER -> {
                    stepLabels.add(2131756038)
                    stepLabels to 1
                }

                OfferResponseStatus.INTERVIEW_PLANNED -> {
                    stepLabels.add(2131756038)
                    stepLabels to 2
                }

                OfferResponseStatus.RECRUITED -> {
                    stepLabels.add(2131756030)
                    stepLabels to 3
                }

                else -> ArrayList<Int>() to -1
            }
        }

        // The fraction is passed as a lambda, so the state is read inside the image rather than
        // here.
        ResponseStatusHeaderImage(
            painterResource(statusStyle.iconRes),
            headerImageHeight,
            { imageVisibleFraction.value }
        )

        // LinkedHashMap keeps insertion order, which becomes list order. Keying by section type
        // allows each section at most once. The map is rebuilt only when offerResponse changes, so
        // it captures statusStyle, steps and hideInformation as they were at that moment.
        val sections = remember(offerResponse) {
            val sectionContents = LinkedHashMap<ResponseDetailSectionType, @Composable LazyItemScope.() -> Unit>()
            sectionContents[ResponseDetailSectionType.HEADER] = {
                ResponseHeader(
                    headerTitleHeight,
                    density,
                    headerImageHeight,
                    headerContentOffset,
                    offerResponse,
                    scrollOffset
                )
            }
            if (statusStyle.showSteps) {
                sectionContents[ResponseDetailSectionType.STEP_INDICATOR] = {
                    StepIndicator(steps, statusStyle)
                }
            }
            // A survey takes priority over information unless the status is ERROR. Example: an
            // ERROR response with a survey falls through to the information or unavailable branch.
            if (offerResponse.survey != null && status != OfferResponseStatus.ERROR) {
                sectionContents[ResponseDetailSectionType.FORM] = {
                    ResponseFormSection(
                        offerResponse,
                        statusStyle,
                        scope,
                        viewModel,
                        onError,
                        formSelection,
                        isFormExpanded
                    )
                }
            } else if (!hideInformation) {
                // The map being built is itself passed in along with the list state, so the
                // section sees the full set of sections.
                sectionContents[ResponseDetailSectionType.INFORMATION] = {
                    ResponseInformationSection(
                        offerResponse,
                        onAddResume,
                        scope,
                        listState,
                        sectionContents,
                        resumeUploadActions,
                        resumes,
                        selectedResume,
                        isUploadingResume,
                        uploadedResume,
                        applicationDetails
                    )
                }
            } else {
                sectionContents[ResponseDetailSectionType.INFORMATION] = { InformationUnavailableSection() }
            }
            // For ERROR responses, the list stops after the header, the optional step indicator
            // and the information section.
            if (status != OfferResponseStatus.ERROR) {
                sectionContents[ResponseDetailSectionType.USEFUL_INFO] = {
                    UsefulInfoSection(
                        offerResponse,
                        viewModel,
                        context,
                        onNavigate,
                        onOpenUrl,
                        onSeeCoverLetter,
                        onSeeResume,
                        resumeFile
                    )
                }
                sectionContents[ResponseDetailSectionType.NOTES] = { NotesSection(offerResponse, onEditNote) }
                val history = offerResponse.history
                // History is added only when it is non-null and non-empty. Articles below need
                // only be non-null, so an empty list still adds that section.
                if (history != null) {
                    if (history.isNotEmpty()) {
                        sectionContents[ResponseDetailSectionType.HISTORY] = { ResponseCardsContent(history) }
                    }
                }
                sectionContents[ResponseDetailSectionType.SIMILAR_OFFERS] = {
                    SimilarOffersSection(
                        viewModel,
                        onNavigate,
                        isSimilarOffersLoading,
                        favoriteOfferIds,
                        similarOffers
                    )
                }
                val articles = offerResponse.articles
                if (articles != null) {
                    sectionContents[ResponseDetailSectionType.ARTICLES] = {
                        ResponseStatusSection(articles, offerResponse, onOpenUrl)
                    }
                }
            }
            sectionContents
        }

        val spacing = LocalAppSpacing.current
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = WindowInsets(0.dp, spacing.contentTopPadding, 0.dp, spacing.contentBottomPadding)
                .add(WindowInsets.navigationBars)
                .asPaddingValues(),
            verticalArrangement = Arrangement.spacedBy(spacing.sectionSpacing),
        ) {
            // Section types serve as item keys; the map guarantees they are unique, as LazyColumn
            // requires, and keeps item state tied to its section.
            sections.forEach { (type, content) -> item(key = type, content = content) }
        }

        // Alphas are passed as lambdas so reads are deferred to the toolbar. Its height callback
        // writes toolbarHeight, which feeds both alpha computations.
        ResponseDetailToolbar(
            offerResponse.title,
            offerResponse.status,
            offerResponse.typeResponse,
            { toolbarBackgroundAlpha.value },
            { toolbarTitleAlpha.value },
            { toolbarHeight.intValue = it },
            { onBack() }
        )

        // Placed at the top centre, offset by the top bar padding so it shows below the toolbar
        // area.
        PullRefreshIndicator(
            isPullRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter).topBarPadding()
        )
    }
}
