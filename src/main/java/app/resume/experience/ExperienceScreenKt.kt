/*
 * Builds the Compose form for creating or editing one resume experience, backed by a view model
 * that Koin resolves with the experience id. On every recomposition the screen reads the form
 * values, error flags and loading, saving, validity and change flags from the view model, and
 * sends each edit back through its on...Changed handlers. A single remembered
 * MutableState<ExperienceBottomSheet> is shared by the close icon, the system back handler and the
 * sheet contents, so at most one sheet is visible. Leaving always goes through onExperienceBack,
 * which either pops the back stack or opens a confirmation sheet. Saving goes through
 * onSaveExperienceClick, which pops on success and shows a snackbar on failure.
 */
package app.resume.experience

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavController
import app.dialog.HWBottomSheet as HwBottomSheet
import app.buttons.HWButton
import app.checkbox.HwCheckbox
import app.vitae.AppColorsLocal as LocalHwColors
import app.ui.callbacks.DatePicker as HwDateField
import divider.HWDivider as HwDivider
import app.layout.screenBackground
import app.layout.screenInsetsPadding
import loading.HWCircularProgressIndicator as HwLoader
import modifiers.bottomBarPadding as bottomSafePadding
import modifiers.noRippleClickable
import app.referential.ReferentialField
import snackbar.HwSnackbarHostState
import app.components.fields.HWTextField as HwTextField
import theme.HwTheme
import topbar.TopBarView as HwTopAppBar
import app.tracking2.Tracking as ScreenTracker
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import app.buttons.HWIconButton
import app.ui.autocomplete.DeleteConfirmationContent
import com.beldevan.android.R
import dialogs.ForgetToSaveContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A null experienceId selects the create tracking screen and is passed as is to the view model
 * parameters. The snackbarHostState comes from the caller and is only handed on to the save and
 * sheet paths, so their messages appear in the caller's host.
 */
@Composable
fun ExperienceScreen(navController: NavController, experienceId: Long?, snackbarHostState: HwSnackbarHostState) {
    // parametersOf(experienceId) passes the id to the view model's Koin definition; a null id is
    // passed the same way.
    val viewModel = koinViewModel<ResumeExperienceViewModel>(parameters = { parametersOf(experienceId) })
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Elevates the top bar once the content has been scrolled
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Collected only to test whether the resume has any experiences yet, which decides whether the
    // first checkbox appears.
    val resumeState by viewModel.experiences.collectAsState()
    // remember keeps the value across recompositions but not across a configuration change. NONE
    // hides every sheet, because each HwBottomSheet below compares this value with its own entry.
    val bottomSheet = remember { mutableStateOf(ExperienceBottomSheet.NONE) }
    val focusManager = LocalFocusManager.current
    // The screen is tracked as create or edit purely from whether experienceId is null.
    ScreenTracker.TrackScreen(
        if (experienceId == null) TrackingScreen.CREATE_RESUME_EXPERIENCE else TrackingScreen.EDIT_RESUME_EXPERIENCE
    )
    Box(modifier = Modifier.screenBackground().fillMaxSize().screenInsetsPadding()) {
        Column {
            // The title follows the form state's id rather than the experienceId argument, so it
            // reflects the view model's current form.
            val title = if (viewModel.getFormState().id == null) stringResource(2131755515) else stringResource(2131755516)
            HwTopAppBar(
                modifier = Modifier.noRippleClickable(null) {
                    coroutineScope.launch { scrollState.animateScrollTo(0) }
                },
                navigationIcon = { ExperienceNavigationIcon(focusManager, viewModel, navController, bottomSheet) },
                title = title,
                actions = { ExperienceTopBarContent(viewModel, focusManager, bottomSheet)(this) },
                isScrolled = isScrolled
            )
            // While loading, the loader takes the remaining space in place of the form, the
            // divider, the save button and all four sheets, since all of them sit in the else
            // branch.
            if (viewModel.isLoading.value) {
                HwLoader(color = LocalHwColors.current.primary, modifier = Modifier.weight(1f))
            } else {
                // weight(1f) gives the scrolling column only the height left after the top bar,
                // the divider and the button, so the save button stays below the scroll area
                // instead of scrolling with it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = HwTheme.dimensions.medium, end = HwTheme.dimensions.medium)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(HwTheme.dimensions.medium)
                ) {
                    // The "no experience" option is only offered when the resume has no experience yet
                    if (resumeState.experiences.isEmpty() && viewModel.experienceId == null) {
                        // The checked state comes from getIsPlatformResume, so toggling it through
                        // onNoExperienceChanged is what switches the screen between the
                        // explanation text and the form below.
                        HwCheckbox(
                            modifier = Modifier.padding(top = HwTheme.dimensions.large),
                            text = stringResource(2131755511),
                            checked = viewModel.getIsPlatformResume(),
                            onCheckedChange = viewModel::onNoExperienceChanged
                        )
                    }
                    // When the flag is set, only the explanation text is shown: the form fields
                    // and the contract type sheet are not composed at all.
                    if (viewModel.getIsPlatformResume()) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = HwTheme.typography.labelBold.fontWeight)) {
                                    append(stringResource(2131755513))
                                }
                                append(" ")
                                append(stringResource(2131755512))
                            },
                            modifier = Modifier.padding(top = HwTheme.dimensions.large),
                            style = HwTheme.typography.body
                        )
                    } else {
                        Column(
                            modifier = Modifier
                                .padding(top = HwTheme.dimensions.large, bottom = HwTheme.dimensions.extraLarge)
                                .screenInsetsPadding(),
                            verticalArrangement = Arrangement.spacedBy(HwTheme.dimensions.large),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null title is shown as an empty string. The validator returns
                            // false once the text passes 250 characters, so a 251-character value
                            // fails it.
                            HwTextField(
                                label = stringResource(2131755505),
                                value = viewModel.getFormState().title ?: "",
                                placeholder = stringResource(2131755506),
                                isError = viewModel.getErrorState().title,
                                errorMessage = stringResource(2131755347),
                                onFocusChanged = {},
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Next
                                ),
                                onValueChange = viewModel::onJobTitleChanged,
                                validator = { it.length <= 250 }
                            )
                            // Focus is cleared before opening the contract type sheet so no text
                            // field stays focused behind it. Both the border color and the error
                            // text follow the same contractType error flag.
                            ReferentialField(
                                label = stringResource(2131755498),
                                placeholder = stringResource(2131755499),
                                selectedItem = viewModel.selectedReferential.value,
                                onClick = {
                                    focusManager.clearFocus()
                                    bottomSheet.value = ExperienceBottomSheet.CONTRACTS_TYPES
                                },
                                buttonStyle = HWButtonStyle.M_OUTLINE,
                                borderColor = if (viewModel.getErrorState().contractType) {
                                    HwTheme.colors.error
                                } else {
                                    HwTheme.colors.primary
                                },
                                isError = viewModel.getErrorState().contractType,
                                errorText = stringResource(2131755347)
                            )
                            // The company name has a lower cap than title and location: the
                            // validator accepts up to 128 characters, so 129 fails.
                            HwTextField(
                                label = stringResource(2131755496),
                                value = viewModel.getFormState().organizationName ?: "",
                                placeholder = stringResource(2131755497),
                                isError = viewModel.getErrorState().organizationName,
                                errorMessage = stringResource(2131755347),
                                onFocusChanged = {},
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Next
                                ),
                                onValueChange = viewModel::onCompanyChanged,
                                validator = { it.length <= 128 }
                            )
                            HwTextField(
                                label = stringResource(2131755507),
                                value = viewModel.getFormState().location ?: "",
                                placeholder = stringResource(2131755508),
                                isError = viewModel.getErrorState().location,
                                errorMessage = stringResource(2131755347),
                                onFocusChanged = {},
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Next
                                ),
                                onValueChange = viewModel::onLocationChanged,
                                validator = { it.length <= 250 }
                            )
                            // The ongoing flag set here also changes the end date field's label a
                            // few lines below.
                            HwCheckbox(
                                title = stringResource(2131755501),
                                text = stringResource(2131755514),
                                checked = viewModel.getFormState().ongoing,
                                onCheckedChange = viewModel::onCurrentJobChanged,
                                checkedColor = HwTheme.colors.primary
                            )
                            // maxDate is the current end date and the end field's minDate is the
                            // current start date, so each picker is bounded by the other field's
                            // value.
                            HwDateField(
                                title = stringResource(2131755495),
                                hint = stringResource(2131755510),
                                selectedDate = viewModel.getFormState().startDate,
                                maxDate = viewModel.getFormState().endDate,
                                hasError = viewModel.getErrorState().startDate,
                                text = stringResource(2131755347),
                                onDateUpdated = viewModel::onStartDateChanged,
                                onDismiss = { focusManager.clearFocus() }
                            )
                            // The label is chosen from the ongoing flag on each recomposition, so
                            // it changes as soon as the checkbox is toggled.
                            val endDateLabel = if (!viewModel.getFormState().ongoing) {
                                stringResource(2131755504)
                            } else {
                                stringResource(2131755509)
                            }
                            HwDateField(
                                title = endDateLabel,
                                hint = stringResource(2131755510),
                                selectedDate = viewModel.getFormState().endDate,
                                minDate = viewModel.getFormState().startDate,
                                hasError = viewModel.getErrorState().endDate,
                                text = stringResource(2131755347),
                                onDateUpdated = viewModel::onEndDateChanged,
                                onDismiss = { focusManager.clearFocus() }
                            )
                            // This is the last field, so it uses Done instead of Next. It takes up
                            // to 1000 characters.
                            HwTextField(
                                label = stringResource(2131755502),
                                value = viewModel.getFormState().description ?: "",
                                placeholder = stringResource(2131755503),
                                isError = false,
                                errorMessage = "",
                                onFocusChanged = {},
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Done
                                ),
                                onValueChange = viewModel::onDescriptionChanged,
                                validator = { it.length <= 1000 }
                            )
                        }
                        // This sheet is declared inside the form branch, so it cannot be shown
                        // while the platform resume text replaces the form. Dismissing it resets
                        // the shared state to NONE.
                        HwBottomSheet(
                            visible = bottomSheet.value == ExperienceBottomSheet.CONTRACTS_TYPES,
                            onDismissRequest = { bottomSheet.value = ExperienceBottomSheet.NONE },
                            content = { ContractTypeSheetContent(viewModel, bottomSheet)(this, it) }
                        )
                    }
                }
                HwDivider()
                // The button is enabled only when the form is both valid and changed. For example,
                // a valid form with no edits stays disabled. It shows its loading state while
                // isSaving is true.
                HWButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = HwTheme.dimensions.medium)
                        .padding(horizontal = HwTheme.dimensions.medium)
                        .bottomSafePadding(),
                    style = HWButtonStyle.L_PRIMARY,
                    text = stringResource(2131755253),
                    enabled = viewModel.isValid.value && viewModel.hasChanges.value,
                    loading = viewModel.isSaving.value,
                    onClick = {
                        onSaveExperienceClick(
                            focusManager,
                            coroutineScope,
                            viewModel,
                            navController,
                            context,
                            snackbarHostState
                        )
                    }
                )
                // Like the other sheets, a dismiss request writes NONE back to the shared state,
                // so the next back press evaluates the form again instead of reopening a stale
                // sheet.
                HwBottomSheet(
                    visible = bottomSheet.value == ExperienceBottomSheet.NOT_COMPLETE,
                    onDismissRequest = { bottomSheet.value = ExperienceBottomSheet.NONE },
                    content = { NotCompleteSheetContent(viewModel, navController, it) }
                )
                HwBottomSheet(
                    visible = bottomSheet.value == ExperienceBottomSheet.NOT_SAVED,
                    onDismissRequest = { bottomSheet.value = ExperienceBottomSheet.NONE },
                    content = {
                        NotSavedSheetContent(coroutineScope, viewModel, snackbarHostState, context, navController, it)
                    }
                )
                // skipPartiallyExpanded opens the delete confirmation fully, with no half-open
                // stage.
                HwBottomSheet(
                    visible = bottomSheet.value == ExperienceBottomSheet.DELETE,
                    onDismissRequest = { bottomSheet.value = ExperienceBottomSheet.NONE },
                    skipPartiallyExpanded = true,
                    content = {
                        DeleteExperienceSheetContent(coroutineScope, viewModel, snackbarHostState, context, navController, it)
                    }
                )
            }
        }
        // The handler sits outside the loading branch, so system back is intercepted even while
        // loading. It never pops directly but always goes through onExperienceBack.
        BackHandler { onExperienceBack(viewModel, navController, bottomSheet) }
    }
}

/**
 * The message is read with context.getString rather than stringResource because this runs in a
 * coroutine, outside composition. The function suspends while the snackbar is shown, with a long
 * duration and positioned over the button.
 */
suspend fun showExperienceSnackbar(context: Context, snackbarHostState: HwSnackbarHostState) {
    val string = context.getString(2131755348)
    snackbarHostState.showSnackbar(
        message = AnnotatedString(string),
        icon = 2131165401,
        duration = SnackbarDuration.Long,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}

/** The sheets of the experience screen; NONE shows none. */
enum class ExperienceBottomSheet { NONE, CONTRACTS_TYPES, NOT_COMPLETE, NOT_SAVED, DELETE }

/** The top bar's close icon: it leaves the screen the way system back does. */
@Composable
fun ExperienceNavigationIcon(
    focusManager: FocusManager,
    viewModel: ResumeExperienceViewModel,
    navController: NavController,
    bottomSheet: MutableState<ExperienceBottomSheet>
) {
    // Clearing focus first ends any text editing before the same decision that system back uses
    // runs.
    HWIconButton(onClick = {
        focusManager.clearFocus()
        onExperienceBack(viewModel, navController, bottomSheet)
    }) {
        Icon(painterResource(R.drawable.hw_ic_close), stringResource(R.string.back_description))
    }
}

/**
 * Leaving with changes asks first: a complete form may still be saved (NOT_SAVED), an incomplete
 * one can only be discarded (NOT_COMPLETE). Without changes the screen closes at once.
 */
fun onExperienceBack(
    viewModel: ResumeExperienceViewModel,
    navController: NavController,
    bottomSheet: MutableState<ExperienceBottomSheet>
) {
    // hasChanges is checked before validity, so an untouched form closes at once even when it is
    // invalid. For example, a new empty form with no edits pops immediately, while the same form
    // after one edit opens NOT_COMPLETE.
    if (!viewModel.hasChanges.value) {
        navController.popBackStack()
    } else if (viewModel.isValid.value) {
        bottomSheet.value = ExperienceBottomSheet.NOT_SAVED
    } else {
        bottomSheet.value = ExperienceBottomSheet.NOT_COMPLETE
    }
}

/** Saves the experience and leaves the screen; on failure the user stays on the form. */
fun onSaveExperienceClick(
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    viewModel: ResumeExperienceViewModel,
    navController: NavController,
    context: Context,
    snackbarHostState: HwSnackbarHostState
) {
    // Focus is cleared before saving so any text field stops editing before the save starts.
    focusManager.clearFocus()
    // The scope is the screen's remembered one, so the save coroutine is cancelled if the screen
    // leaves composition. Success pops the screen, and failure keeps the form with its values and
    // shows the snackbar.
    coroutineScope.launch {
        viewModel.saveExperience()
            .onSuccess { navController.popBackStack() }
            .onFailure { showExperienceSnackbar(context, snackbarHostState) }
    }
}

/** Asks whether to discard the changes of an incomplete form: discarding leaves the screen. */
@Composable
fun NotCompleteSheetContent(viewModel: ResumeExperienceViewModel, navController: NavController, onClose: () -> Unit) {
    // The title, message and buttons are stacked with small spacing and a small extra spacer
    // before the buttons.
    Column(
        modifier = Modifier.fillMaxWidth().padding(HwTheme.dimensions.medium),
        verticalArrangement = Arrangement.spacedBy(HwTheme.dimensions.small)
    ) {
        Text(stringResource(R.string.experience_edition_cancellation_title), style = HwTheme.typography.title)
        Text(stringResource(R.string.experience_edition_cancellation), style = HwTheme.typography.body)
        Spacer(Modifier.height(HwTheme.dimensions.small))
        // The sheet is closed before popping, so the shared sheet state is NONE when the screen
        // goes away.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            style = HWButtonStyle.L_ERROR,
            text = stringResource(R.string.experience_unsaved_dismiss),
            onClick = {
                onClose()
                navController.popBackStack()
            }
        )
        // Cancelling closes the sheet and reruns the view model's field validation with true
        // before returning to the form.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            style = HWButtonStyle.L_OUTLINE,
            text = stringResource(R.string.common_cancel),
            onClick = {
                onClose()
                viewModel.validateFields(true)
            }
        )
    }
}

/** Asks whether to save the changes before leaving, or to leave without them. */
@Composable
fun NotSavedSheetContent(
    coroutineScope: CoroutineScope,
    viewModel: ResumeExperienceViewModel,
    snackbarHostState: HwSnackbarHostState,
    context: Context,
    navController: NavController,
    onClose: () -> Unit
) {
    // The focus manager is read here from the composition because onSaveExperienceClick needs one
    // and the caller does not pass it.
    val focusManager = LocalFocusManager.current
    // Save closes the sheet first and then runs the normal save path, so a failed save leaves the
    // user on the form with the snackbar. Discard closes the sheet and pops without saving.
    ForgetToSaveContent(
        onSave = {
            onClose()
            onSaveExperienceClick(focusManager, coroutineScope, viewModel, navController, context, snackbarHostState)
        },
        onDiscard = {
            onClose()
            navController.popBackStack()
        },
        onClose = onClose
    )
}

/** Confirms the deletion of the experience; deleting closes the sheet and the screen. */
@Composable
fun DeleteExperienceSheetContent(
    coroutineScope: CoroutineScope,
    viewModel: ResumeExperienceViewModel,
    snackbarHostState: HwSnackbarHostState,
    context: Context,
    navController: NavController,
    onClose: () -> Unit
) {
    // The content is disabled while isDeleting is true, so the confirmation cannot be pressed
    // again during a running deletion.
    DeleteConfirmationContent(
        deletionTitle = stringResource(R.string.resource_delete_title),
        enabled = !viewModel.isDeleting.value,
        goBack = onClose,
        onDelete = {
            coroutineScope.launch {
                saveExperienceCoroutine(viewModel, onClose, navController, snackbarHostState, context)
            }
        }
    )
}
