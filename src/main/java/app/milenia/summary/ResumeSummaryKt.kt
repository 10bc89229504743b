/*
 * Builds the resume summary screen in Compose: a scrolling column of personal info, experience and
 * training sections, a pinned bottom action button, and four bottom sheets for the overflow menu
 * and the three delete confirmations. All data comes from the view model's flows, which are
 * collected with lifecycle awareness. The only local state, `bottomSheet`, decides which sheet is
 * visible, and every sheet's dismissal resets it to `None`. Add and edit taps go to the caller's
 * navigation callbacks through `onSectionClick`. Preview and delete actions launch suspend calls
 * on the view model, and each result leads to either a navigation callback or a snackbar posted
 * through `showSnackbarMessage`.
 */
package app.milenia.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.loading.ScreenStateContent as Content
import app.buttons.HWButton as ActionButton
import app.dialog.HWBottomSheet as AppBottomSheet
import app.contextmenu.ContextualMenuItems as ContextualMenu
import app.contextmenu.ContextualMenuItem
import app.ui.autocomplete.DeleteConfirmationContent
import divider.HWDivider as HorizontalSeparator
import modifiers.bottomBarPadding as bottomInsetsPadding
import modifiers.noRippleClickable
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.milenia.summary.HelloworkResumeViewModel as ResumeSummaryViewModel
import app.milenia.summary.ResumeAction as SummaryBottomSheet
import app.milenia.summary.HelloworkResumeExperience as ResumeSectionItem
import app.milenia.summary.DataState as SectionState
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vitae.LocalTypography as LocalVitaeTypography
import topbar.TopBarView as TopBar
import app.tracking2.Tracking as ScreenTracker
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as AppSnackbarHostState

/**
 * Renders the resume summary screen.
 *
 * Displays the user's resume with personal infos, work
 * experiences, and trainings sections. Supports viewing the
 * preview, deleting the resume, and navigating to edit screens.
 *
 * @param onInfoClicked Callback when personal info edit is tapped.
 * @param onExperienceClicked Callback when an experience item is tapped.
 * @param onTrainingClicked Callback when a training item is tapped.
 * @param onPreviewClicked Callback when the preview button is tapped.
 * @param onResumeDeleted Callback when resume is deleted.
 * @param onTapBack Callback when the back button is tapped.
 * @param snackbarHostState Host for displaying snackbar messages.
 */
@Composable
fun ResumeSummaryContent(
    onInfoClicked: () -> Unit,
    onExperienceClicked: (Long?) -> Unit,
    onTrainingClicked: (Long?) -> Unit,
    onPreviewClicked: () -> Unit,
    onResumeDeleted: () -> Unit,
    onTapBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState
) {
    // Captured here so that coroutines launched from click handlers can still resolve string
    // resources after this composable function has returned.
    val context = LocalContext.current
    // Koin resolves the view model against the current owner, so recompositions reuse the same
    // instance and the state it holds.
    val viewModel: ResumeSummaryViewModel = koinViewModel()
    val scrollState = rememberScrollState()
    // Coroutines launched in this scope are cancelled when the screen leaves composition, which
    // cancels any pending delete or preview call started from a click.
    val scope = rememberCoroutineScope()
    // The top bar is elevated once the content has been scrolled
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Three separate busy flags are read: `_isFetching` drives the bottom button's spinner,
    // `_isUpdating` disables the experience and training delete sheets, and `_isDeleting` guards
    // the whole-resume delete sheet.
    val isLoading by viewModel._isFetching.collectAsStateWithLifecycle()
    val isDeleting by viewModel._isUpdating.collectAsStateWithLifecycle()
    // Gates both the bottom action button and the preview entry in the overflow menu.
    val isResumeComplete by viewModel.isFormValid.collectAsStateWithLifecycle()
    // Needs an explicit initial value of false. Until the flow first emits, the overflow button is
    // disabled and the bottom button shows the validate label.
    val hasResume by viewModel._hasResumeFlow.collectAsStateWithLifecycle(false)
    val isDeletingResume by viewModel._isDeleting.collectAsStateWithLifecycle()
    // Passed to `Content`, which chooses between loading, error and the real screen. Its retry
    // action re-runs `fetchResume`.
    val screenState by viewModel._loadingState.collectAsStateWithLifecycle()
    // One value selects at most one of the four sheets, because each sheet checks for a different
    // subtype. It is held with `remember`, so it is not restored after the activity is recreated.
    val bottomSheet = remember { mutableStateOf<SummaryBottomSheet>(SummaryBottomSheet.None) }
    val infoState by viewModel.infoSectionState.collectAsStateWithLifecycle()
    val experiencesState by viewModel.experiencesSectionState.collectAsStateWithLifecycle()
    val trainingsState by viewModel.trainingsSectionState.collectAsStateWithLifecycle()

    ScreenTracker.TrackScreen(TrackingScreen.HELLOWORK_RESUME_SUMMARY)

    // The primary action of the error state re-fetches the resume, and the outline action leaves
    // the screen through `onTapBack`.
    Content(
        state = screenState,
        onPrimaryClick = { scope.launch { viewModel.fetchResume() } },
        onOutlineClick = { onTapBack() },
    ) {
        Column(
            modifier = Modifier.statusBarsPadding().fillMaxSize()
        ) {
            // A tap anywhere on the top bar animates the content back to the top, without ripple
            // feedback.
            TopBar(
                modifier = Modifier.noRippleClickable(null) { scope.launch { scrollState.animateScrollTo(0) } },
                navigationIcon = {
                    IconButton(onClick = onTapBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                title = stringResource(R.string.hw_resume_summary_top_bar_title),
                actions = {
                    IconButton(
                        onClick = { bottomSheet.value = SummaryBottomSheet.Menu },
                        enabled = hasResume,
                    ) {
                        // Opens the menu sheet by setting `bottomSheet` to `Menu`. The button
                        // stays disabled until `hasResume` is true, so the menu cannot open before
                        // a resume exists.
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                },
                isScrolled = isScrolled,
            )
            // `weight(1f)` lets this column fill the space between the top bar and the button,
            // which keeps the button pinned at the bottom. The padding comes after
            // `verticalScroll`, so it scrolls along with the content.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(
                        start = LocalVitaeDimensions.current.screenHorizontalPadding,
                        top = LocalVitaeDimensions.current.screenPadding,
                        end = LocalVitaeDimensions.current.screenHorizontalPadding,
                        bottom = LocalVitaeDimensions.current.screenPadding,
                    )
                    .weight(1f)
            ) {
                // Without a resume, `renderResumeSections` receives the three section states and
                // routes its link taps through `onSectionClick`. Once a resume exists, the
                // disclaimer banner is shown in its place.
                if (!hasResume) {
                    renderResumeSections(
                        infoSectionState = infoState,
                        experienceSectionState = experiencesState,
                        trainingsSectionState = trainingsState,
                        onLinkClicked = { type -> onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, type) },
                    )
                } else {
                    // A single text with the bold disclaimer title, a space and the message, drawn
                    // on a light blue background with 8 percent rounded corners.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(stringResource(R.string.hw_resume_summary_disclaimer_title))
                            }
                            append(" ")
                            append(stringResource(R.string.hw_resume_summary_disclaimer_message))
                        },
                        modifier = Modifier
                            .background(LocalVitaeColors.current.informalBlueLightest, RoundedCornerShape(8))
                            .padding(LocalVitaeDimensions.current.contentPadding)
                            .fillMaxWidth(),
                        color = LocalVitaeColors.current.informalBlue,
                        style = LocalVitaeTypography.current.body,
                    )
                }
                Spacer(Modifier.height(40.dp))
                // Stacks the three sections with `sectionSpacing` between them.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.sectionSpacing)
                ) {
                    // Empty shows an add entry and Filled shows the data with an edit action. Any
                    // other state renders nothing for this section. The Filled branch uses `!!` on
                    // `dataOrNull`, so it throws if that state carries no data.
                    when (infoState) {
                        is SectionState.Empty -> ResumeSection(
                            sectionType = HelloworkResumeSectionType.INFO,
                            onAddInfoClicked = { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.INFO) },
                        )
                        is SectionState.Filled -> PersonalInfoSection(
                            personalInfo = infoState.dataOrNull!!,
                            onEditionClicked = { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.INFO) },
                        )
                        else -> {}
                    }
                    // Only Empty gets the plain add card. Every other state, including loading or
                    // failure, goes to `SectionWithState` together with the raw state.
                    if (experiencesState is SectionState.Empty) {
                        ResumeSection(
                            sectionType = HelloworkResumeSectionType.EXPERIENCES,
                            onAddInfoClicked = { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.EXPERIENCES) },
                        )
                    } else {
                        // Entries with a null id are dropped, because edit and delete both need
                        // one. If the state holds no data, `list` is null and `SectionWithState`
                        // handles that state.
                        SectionWithState(
                            sectionType = HelloworkResumeSectionType.EXPERIENCES,
                            sectionState = experiencesState,
                            list = experiencesState.dataOrNull?.experiences?.mapNotNullTo(ArrayList()) { experience ->
                                experience.id?.let { id ->
                                    ResumeSectionItem(
                                        id,
                                        experience.title,
                                        experience.organizationName,
                                        experience.location,
                                        experience.startDate,
                                        experience.endDate,
                                    )
                                }
                            },
                            onAddExperienceClicked = { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.EXPERIENCES) },
                            onEditionClicked = { id -> onExperienceClicked(id) },
                            onDeletionClicked = { id -> bottomSheet.value = SummaryBottomSheet.DeleteExperience(id) },
                        )
                    }
                    // Mirrors the experiences block, with the same filtering of entries that lack
                    // an id, and routes edits to `onTrainingClicked`.
                    if (trainingsState is SectionState.Empty) {
                        ResumeSection(
                            sectionType = HelloworkResumeSectionType.TRAININGS,
                            onAddInfoClicked = { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.TRAININGS) },
                        )
                    } else {
                        // Deletion only opens the confirmation sheet by storing the id in
                        // `DeleteTraining`. The actual call happens in that sheet.
                        SectionWithState(
                            sectionType = HelloworkResumeSectionType.TRAININGS,
                            sectionState = trainingsState,
                            list = trainingsState.dataOrNull?.trainings?.mapNotNullTo(ArrayList()) { training ->
                                training.id?.let { id ->
                                    ResumeSectionItem(
                                        id,
                                        training.title,
                                        training.organizationName,
                                        training.location,
                                        training.startDate,
                                        training.endDate,
                                    )
                                }
                            },
                            onAddExperienceClicked = { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.TRAININGS) },
                            onEditionClicked = { id -> onTrainingClicked(id) },
                            onDeletionClicked = { id -> bottomSheet.value = SummaryBottomSheet.DeleteTraining(id) },
                        )
                    }
                }
            }
            // Separates the scrolling area from the bottom button.
            HorizontalSeparator()
            // The label follows `hasResume`: the close text once a resume exists, and the validate
            // text otherwise.
            val buttonText = stringResource(
                if (hasResume) R.string.hw_resume_summary_bottom_bar_close_button else R.string.hw_resume_summary_bottom_bar_validate_button
            )
            // Keyed on `Unit`, so it runs once when this part enters composition and reports the
            // label current at that moment. A later label switch caused by `hasResume` changing is
            // not reported again.
            LaunchedEffect(Unit) {
                ScreenTracker.trackCtaDisplayed(buttonText)
            }
            // Disabled until `isResumeComplete` is true, and shows a spinner while `_isFetching`
            // is true.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalVitaeDimensions.current.screenHorizontalPadding)
                    .padding(horizontal = LocalVitaeDimensions.current.screenHorizontalPadding)
                    .bottomInsetsPadding(),
                text = buttonText,
                onClick = {
                    scope.launch {
                        // A null result counts as success and navigates to the preview. Any other
                        // value is used as a string resource id for the snackbar. The button label
                        // is passed along, unlike the menu's call.
                        val messageRes = viewModel.generatePreview(buttonText)
                        if (messageRes == null) {
                            onPreviewClicked()
                        } else {
                            // `context.getString` runs inside the coroutine, which is why the
                            // context was captured at the top.
                            showSnackbarMessage(snackbarHostState, context.getString(messageRes))
                        }
                    }
                },
                style = HWButtonStyle.L_PRIMARY,
                enabled = isResumeComplete,
                loading = isLoading,
            )
        }
    }

    // Visible only while `bottomSheet` holds `DeleteExperience`. Dismissal sets it back to `None`,
    // which hides the sheet.
    AppBottomSheet(
        visible = bottomSheet.value is SummaryBottomSheet.DeleteExperience,
        onDismissRequest = { bottomSheet.value = SummaryBottomSheet.None },
        skipPartiallyExpanded = true,
        content = { onClose ->
        DeleteConfirmationContent(
            deletionTitle = stringResource(R.string.hw_resume_summary_delete_experience_title),
            // Warns when deleting the last experience would leave the resume without any item
            additionalMessage = if (trainingsState !is SectionState.Filled && experiencesState.dataOrNull?.experiences?.size == 1) {
                // Example: with trainings Empty and exactly one experience, the warning appears.
                // With two experiences, or with any trainings Filled, the value is null and no
                // extra line shows. The count includes entries without an id, which the visible
                // list leaves out.
                stringResource(R.string.hw_resume_summary_delete_last_experience_message)
            } else {
                null
            },
            enabled = !isDeleting,
            goBack = { onClose() },
            onDelete = {
                val sheet = bottomSheet.value
                if (sheet is SummaryBottomSheet.DeleteExperience) {
                    // The id is read from a local copy of the sheet value, because the smart cast
                    // cannot apply to the mutable `bottomSheet.value` itself.
                    scope.launch {
                        // The sheet closes only after the deletion returns, so it stays open and
                        // shows `isDeleting` as loading meanwhile. Only a failed deletion shows a
                        // message.
                        val result = viewModel.deleteExperience(sheet.id)
                        // Runs on both success and failure, so the sheet always closes once the
                        // call returns.
                        onClose()
                        result.onFailure { showSnackbarMessage(snackbarHostState, context.getString(R.string.error_generic_retry)) }
                    }
                }
            },
        )
    })

    // Same structure as the experience sheet, but for `DeleteTraining`. The last-item warning
    // checks that experiences are not Filled and that exactly one training remains.
    AppBottomSheet(
        visible = bottomSheet.value is SummaryBottomSheet.DeleteTraining,
        onDismissRequest = { bottomSheet.value = SummaryBottomSheet.None },
        skipPartiallyExpanded = true,
        content = { onClose ->
        DeleteConfirmationContent(
            deletionTitle = stringResource(R.string.hw_resume_summary_delete_training_title),
            // Warns when deleting the last training would leave the resume without any item
            additionalMessage = if (experiencesState !is SectionState.Filled && trainingsState.dataOrNull?.trainings?.size == 1) {
                stringResource(R.string.hw_resume_summary_delete_last_training_message)
            } else {
                null
            },
            enabled = !isDeleting,
            goBack = { onClose() },
            onDelete = {
                val sheet = bottomSheet.value
                if (sheet is SummaryBottomSheet.DeleteTraining) {
                    // Same order as the experience deletion: wait for `deleteTraining`, close the
                    // sheet, and show the retry message only on failure.
                    scope.launch {
                        val result = viewModel.deleteTraining(sheet.id)
                        // Closes regardless of the result. A successful deletion shows nothing
                        // further here.
                        onClose()
                        result.onFailure { showSnackbarMessage(snackbarHostState, context.getString(R.string.error_generic_retry)) }
                    }
                }
            },
        )
    })

    // The overflow menu has two entries. Preview requires both a resume and a complete form, while
    // delete requires only a resume.
    AppBottomSheet(
        visible = bottomSheet.value is SummaryBottomSheet.Menu,
        onDismissRequest = { bottomSheet.value = SummaryBottomSheet.None },
        skipPartiallyExpanded = true,
        content = { _ ->
        LaunchedEffect(Unit) {
            // Keyed on `Unit` inside the sheet content, so it fires each time that content enters
            // composition.
            ScreenTracker.trackMenuDisplayed()
        }
        ContextualMenu(
            items = listOf(
                ContextualMenuItem(
                    isEnabled = hasResume && isResumeComplete,
                    isLoading = false,
                    icon = painterResource(R.drawable.ic_preview),
                    label = stringResource(R.string.hw_resume_summary_menu_preview),
                    onItemClicked = {
                        bottomSheet.value = SummaryBottomSheet.None
                        scope.launch {
                            // The menu is hidden before the call starts by setting `bottomSheet`
                            // to `None`. The call passes no label, unlike the bottom button. The
                            // result is handled the same way: null navigates, and anything else
                            // becomes a snackbar message.
                            val messageRes = viewModel.generatePreview()
                            if (messageRes == null) {
                                onPreviewClicked()
                            } else {
                                showSnackbarMessage(snackbarHostState, context.getString(messageRes))
                            }
                        }
                    },
                ),
                ContextualMenuItem(
                    isEnabled = hasResume,
                    isLoading = false,
                    icon = painterResource(R.drawable.ic_delete),
                    label = stringResource(R.string.hw_resume_summary_menu_delete),
                    onItemClicked = { bottomSheet.value = SummaryBottomSheet.DeleteHelloworkResume },
                ),
            )
        )
    })

    // Unlike the other sheets, `skipPartiallyExpanded` is false here, so this sheet may rest half
    // expanded. While `isDeletingResume` is true, the delete action is disabled and `goBack` does
    // nothing, so the sheet cannot be closed from its own buttons mid-deletion.
    AppBottomSheet(
        visible = bottomSheet.value is SummaryBottomSheet.DeleteHelloworkResume,
        onDismissRequest = { bottomSheet.value = SummaryBottomSheet.None },
        skipPartiallyExpanded = false,
        content = { onClose ->
        DeleteConfirmationContent(
            deletionTitle = stringResource(R.string.hw_resume_summary_delete_resume_title),
            additionalMessage = stringResource(R.string.hw_resume_summary_delete_resume_message),
            enabled = !isDeletingResume,
            goBack = { if (!isDeletingResume) onClose() },
            onDelete = {
                scope.launch {
                    // Order matters: wait for the deletion, close the sheet, then leave through
                    // `onResumeDeleted`, or on failure post the message to the host passed in by
                    // the caller.
                    val result = viewModel.deleteResume()
                    // Closes the sheet before either outcome is handled, so `onResumeDeleted` runs
                    // with no sheet open.
                    onClose()
                    // Navigation happens only on success. On failure the user stays on the summary
                    // and sees the generic retry message.
                    result.onSuccess { onResumeDeleted() }
                        .onFailure { showSnackbarMessage(snackbarHostState, context.getString(R.string.error_generic_retry)) }
                }
            },
        )
    })
}

/**
 * Maps resume sections to navigation callbacks and triggers appropriate actions.
 */
fun onSectionClick(
    onInfoClicked: () -> Unit,
    onExperienceClicked: (Long?) -> Unit,
    onTrainingClicked: (Long?) -> Unit,
    type: HelloworkResumeSectionType,
) {
    // The `when` covers all three section types. Add taps for experiences and trainings pass a
    // null id, meaning no existing entry, while edit taps pass the entry's id directly to the same
    // callbacks.
    when (type) {
        HelloworkResumeSectionType.INFO -> onInfoClicked()
        HelloworkResumeSectionType.EXPERIENCES -> {
            onExperienceClicked(null)
        }
        HelloworkResumeSectionType.TRAININGS -> {
            onTrainingClicked(null)
        }
    }
}

/**
 * Shows a short snackbar with the given message above the bottom bar.
 */
suspend fun showSnackbarMessage(
    snackbarHostState: AppSnackbarHostState,
    message: String
) {
    // Wraps the plain message in an `AnnotatedString` and shows it briefly above the bottom bar.
    // Every snackbar on this screen goes through this function, so all of them share the same
    // check icon, duration and position.
    snackbarHostState.showSnackbar(
        AnnotatedString(message),
        icon = R.drawable.ic_check_white_24dp,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR,
    )
}
