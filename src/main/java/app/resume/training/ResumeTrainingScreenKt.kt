/*
 * Builds the create-or-edit form for one training entry, backed by a TrainingEditionViewModel that
 * Koin resolves with the optional id. The screen reads field values, error flags and the loading,
 * saving, change and validity flags from the view model, and every edit goes back through its
 * setters. One remembered MutableState of TrainingBottomSheet decides which bottom sheet is open.
 * The top bar, the back handler, the close callback and the sheet contents all share that state.
 * Saving runs in the composition's coroutine scope: success pops the back stack, and failure shows
 * a warning snackbar above the button.
 */
package app.resume.training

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
import androidx.compose.material3.Text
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
import app.vitae.AppColorsLocal as LocalExtendedColors
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.ui.callbacks.DatePicker as DatePickerField
import divider.HWDivider as HwDivider
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.rating.ReferentialListSheet
import dialogs.ForgetToSaveContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.HWCircularProgressIndicator as HwLoader
import modifiers.bottomBarPadding
import app.modifier.clickableOnceWithLabel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.referential.ReferentialField as ReferentialSelector
import app.layout.screenBackground
import app.layout.screenInsetsPadding
import snackbar.HwSnackbarHostState
import switches.LabeledSwitch
import app.components.fields.HWTextField as HwTextField
import app.vitae.appColors
import theme.HwTheme.spacing as appSpacing
import theme.HwTheme.typography as appTypography
import app.ui5.TopBarBuilders.TitledTopBar
import app.tracking2.Tracking as ScreenTracker

/**
 * A null trainingId picks the create tracking screen, a non-null one the edit screen. The title
 * text is chosen from the id held in the view model's training state, not from this parameter.
 */
@Composable
fun ResumeTrainingScreen(
    navController: NavController,
    trainingId: Long?,
    snackbarHostState: HwSnackbarHostState
) {
    // The id goes to Koin as a construction parameter, so the view model is built for this
    // training. koinViewModel keeps it in the current ViewModelStoreOwner, so recompositions get
    // the same instance back.
    val trainingViewModel: TrainingEditionViewModel = koinViewModel(parameters = { parametersOf(trainingId) })
    val ctx = LocalContext.current
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // derivedStateOf makes isScrolled change only when the offset crosses zero, so readers
    // recompose on the scrolled/unscrolled switch and not on every pixel. For example, moving from
    // 0 to 1 flips it, but moving from 1 to 200 does not.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Collecting the flow makes the trainings check below recompose on emissions. The form fields
    // instead read getTrainingState() on the view model directly.
    val trainingState by trainingViewModel.trainingFlow.collectAsState()
    val focusManager = LocalFocusManager.current
    // At most one sheet shows at a time, because each HwBottomSheet is visible only when this
    // equals its own value, and every dismissal resets it to NONE. The value survives
    // recomposition through remember.
    val sheetState = remember { mutableStateOf(TrainingBottomSheet.NONE) }

    ScreenTracker.TrackScreen(
        if (trainingId == null) {
            TrackingScreen.CREATE_RESUME_TRAINING
        } else {
            TrackingScreen.EDIT_RESUME_TRAINING
        }
    )

    Box(
        modifier = Modifier.screenBackground().fillMaxSize().screenInsetsPadding(),
    ) {
        Column {
            //<editor-fold desc="Top Bar">
            TitledTopBar(
                // Tapping the top bar scrolls the form back to the top
                Modifier.clickableOnceWithLabel(null) {
                    scope.launch {
                        scrollState.animateScrollTo(0)
                    }
                },
                {
                    // The builder returns a lambda that is invoked with the top bar's receiver
                    // scope. It gets the same view model, navigation and sheetState, so its
                    // actions use the shared sheet switch.
                    TrainingTopBarContent(
                        focusManager,
                        trainingViewModel,
                        navController,
                        sheetState
                    )(this)
                },
                if (trainingViewModel.getTrainingState().id == null)
                    stringResource(id = R.string.resume_training_title_add)
                else
                    stringResource(id = R.string.resume_training_title_edit),
                { TrainingTopBarCloseContent(trainingViewModel, focusManager, sheetState)(this) },
                isScrolled
            )
            //</editor-fold>

            //<editor-fold desc="Content">
            if (trainingViewModel.isLoading.value) {
                // While loading, the loader takes the remaining height through weight(1f). The
                // divider, save button and sheets are not composed until loading ends.
                HwLoader(LocalExtendedColors.current.accent, Modifier.weight(1f))
            } else {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = appSpacing.medium, end = appSpacing.medium)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(appSpacing.medium)
                ) {
                    // The switch is composed only when the collected state holds no trainings and
                    // canEdit is false. Otherwise the flag read by getOngoingState keeps whatever
                    // value it already has.
                    if (trainingState.trainings.isEmpty() && !trainingViewModel.canEdit) {
                        LabeledSwitch(
                            modifier = Modifier.padding(top = appSpacing.large),
                            text = stringResource(id = R.string.resume_training_modify_add_page_text),
                            checked = trainingViewModel.getOngoingState(),
                            onCheckedChange = { trainingViewModel.setOngoingState(it) }
                        )
                    }
                    // When this flag is on, an explanatory text replaces the whole form, including
                    // the qualification sheet. The save button below the column is still shown.
                    if (trainingViewModel.getOngoingState()) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = appTypography.labelBold.fontWeight)) {
                                    // The first resource is set in the labelBold weight, then a
                                    // plain space and the second resource follow in normal weight,
                                    // so both read as one paragraph.
                                    append(stringResource(id = 2131755539))
                                }
                                append(" ")
                                append(stringResource(id = 2131755538))
                            },
                            modifier = Modifier.padding(top = appSpacing.large),
                            style = appTypography.body
                        )
                    } else {
                        Column(
                            modifier = Modifier
                                .padding(top = appSpacing.large, bottom = appSpacing.extraLarge)
                                .screenInsetsPadding(),
                            verticalArrangement = Arrangement.spacedBy(appSpacing.large),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null title shows as an empty field. The validator accepts up to
                            // 250 characters, so a 251-character value fails it. Errors come from
                            // the view model's error state, not from this validator.
                            HwTextField(
                                stringResource(id = 2131755529),
                                trainingViewModel.getTrainingState().title ?: "",
                                stringResource(id = 2131755530),
                                isError = trainingViewModel.getErrorState().title,
                                errorMessage = stringResource(id = 2131755347),
                                onFocusChanged = {},
                                onValueChange = { trainingViewModel.setTitle(it) },
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Next
                                ),
                                validator = { it.length <= 250 }
                            )
                            // Focus is cleared before the sheet opens so the keyboard closes
                            // first. The border colour and the error flag both follow the same
                            // qualification error, so the colour switches from greyLight to error
                            // exactly when the message shows.
                            ReferentialSelector(
                                stringResource(id = 2131755531),
                                stringResource(id = 2131755532),
                                trainingViewModel.selectedReferential.value,
                                {
                                    focusManager.clearFocus()
                                    sheetState.value = TrainingBottomSheet.QUALIFICATION
                                },
                                HWButtonStyle.M_OUTLINE,
                                if (trainingViewModel.getErrorState().qualification) appColors.error else appColors.greyLight,
                                trainingViewModel.getErrorState().qualification,
                                stringResource(id = 2131755347)
                            )
                            // The edit is written through setSchool into organizationName. This
                            // field allows 128 characters, fewer than the 250 allowed for title
                            // and location.
                            HwTextField(
                                stringResource(id = 2131755534),
                                trainingViewModel.getTrainingState().organizationName ?: "",
                                stringResource(id = 2131755535),
                                isError = trainingViewModel.getErrorState().organizationName,
                                errorMessage = stringResource(id = 2131755347),
                                onFocusChanged = {},
                                onValueChange = { trainingViewModel.setSchool(it) },
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Next
                                ),
                                validator = { it.length <= 128 }
                            )
                            // This is the last text field, so the keyboard action is Done rather
                            // than Next.
                            HwTextField(
                                stringResource(id = 2131755526),
                                trainingViewModel.getTrainingState().location ?: "",
                                stringResource(id = 2131755527),
                                isError = trainingViewModel.getErrorState().location,
                                errorMessage = stringResource(id = 2131755347),
                                onFocusChanged = {},
                                onValueChange = { trainingViewModel.setLocation(it) },
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Done
                                ),
                                validator = { it.length <= 250 }
                            )
                            // This switch writes the training's own ongoing field through
                            // setOngoing. It is separate from the getOngoingState flag that hides
                            // the form, and it also picks which end-date title is shown below.
                            LabeledSwitch(
                                title = stringResource(id = 2131755524),
                                text = stringResource(id = 2131755540),
                                checked = trainingViewModel.getTrainingState().ongoing,
                                onCheckedChange = { trainingViewModel.setOngoing(it) },
                                color = appColors.greyLight
                            )
                            // The start date is bounded above by the current end date. The end
                            // picker below is bounded below by the start date, so the pickers keep
                            // start no later than end as far as they honour these limits.
                            // Dismissing a picker clears focus.
                            DatePickerField(
                                title = stringResource(id = 2131755523),
                                hint = stringResource(id = 2131755536),
                                hasError = trainingViewModel.getErrorState().startDate,
                                text = stringResource(id = 2131755347),
                                selectedDate = trainingViewModel.getTrainingState().startDate,
                                maxDate = trainingViewModel.getTrainingState().endDate,
                                onDateUpdated = { trainingViewModel.setStartDate(it) },
                                onDismiss = { focusManager.clearFocus() }
                            )
                            // The title depends on the ongoing flag: one resource when the
                            // training has ended and another while it is ongoing. The date value,
                            // limits and error flag stay the same in both cases.
                            DatePickerField(
                                title = if (!trainingViewModel.getTrainingState().ongoing)
                                    stringResource(id = 2131755525)
                                else
                                    stringResource(id = 2131755528),
                                hint = stringResource(id = 2131755536),
                                hasError = trainingViewModel.getErrorState().endDate,
                                text = stringResource(id = 2131755347),
                                selectedDate = trainingViewModel.getTrainingState().endDate,
                                minDate = trainingViewModel.getTrainingState().startDate,
                                onDateUpdated = { trainingViewModel.setEndDate(it) },
                                onDismiss = { focusManager.clearFocus() }
                            )
                        }

                        // This sheet lives inside the form branch, so it can only show while the
                        // form is composed. Picking or dismissing resets sheetState to NONE.
                        HwBottomSheet(
                            visible = sheetState.value == TrainingBottomSheet.QUALIFICATION,
                            onDismissRequest = { sheetState.value = TrainingBottomSheet.NONE },
                            content = { QualificationSheetContent(trainingViewModel, sheetState) }
                        )
                    }
                }

                HwDivider()

                // Saving needs both unsaved changes and a valid form, and the button shows its
                // loading state while isSaving is true. Focus is cleared before the save coroutine
                // starts so the keyboard closes.
                HWButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = appSpacing.medium)
                        .padding(horizontal = appSpacing.medium)
                        .bottomBarPadding(),
                    text = stringResource(id = R.string.resume_training_button_text),
                    onClick = {
                        focusManager.clearFocus()
                        scope.launch {
                            // saveTraining returns a Result. Only isSuccess is checked, so any
                            // failure, whatever its cause, keeps the user on the screen with the
                            // same snackbar.
                            if (trainingViewModel.saveTraining().isSuccess) {
                                navController.popBackStack()
                            } else {
                                showSnackbar(ctx, snackbarHostState)
                            }
                        }
                    },
                    style = HWButtonStyle.L_PRIMARY,
                    enabled = trainingViewModel.hasChanges.value && trainingViewModel.isValid.value,
                    loading = trainingViewModel.isSaving.value
                )

                // The sheet passes its close lambda as it. The content calls it before navigating
                // or cancelling, so the sheet state is reset on every button.
                HwBottomSheet(
                    visible = sheetState.value == TrainingBottomSheet.NOT_COMPLETE,
                    onDismissRequest = { sheetState.value = TrainingBottomSheet.NONE },
                    content = { NotCompleteSheetContent(trainingViewModel, navController, it) }
                )

                // The composition's scope, context and snackbar host are handed in, so saving from
                // this sheet behaves like the main save button.
                HwBottomSheet(
                    visible = sheetState.value == TrainingBottomSheet.NOT_SAVED,
                    onDismissRequest = { sheetState.value = TrainingBottomSheet.NONE },
                    content = { NotSavedSheetContent(scope, trainingViewModel, snackbarHostState, ctx, navController, it) }
                )

                // skipPartiallyExpanded opens this sheet straight to full height. Its content is a
                // builder lambda invoked with the sheet's receiver scope and its close callback.
                HwBottomSheet(
                    visible = sheetState.value == TrainingBottomSheet.DELETE,
                    onDismissRequest = { sheetState.value = TrainingBottomSheet.NONE },
                    skipPartiallyExpanded = true,
                    content = { TrainingBottomSheetContent(trainingViewModel, scope, navController, snackbarHostState, ctx)(this, it) }
                )
            }
            //</editor-fold>
        }

        // System back opens NOT_SAVED whenever there are changes, without checking validity,
        // whereas the close callback sends an incomplete form to NOT_COMPLETE. With no changes it
        // pops directly.
        BackHandler {
            if (trainingViewModel.hasChanges.value) {
                sheetState.value = TrainingBottomSheet.NOT_SAVED
            } else {
                navController.popBackStack()
            }
        }
    }
}

/**
 * Shows the save-required warning with the warning icon, a long duration and the position above
 * the button. It is called from both save paths after a failed saveTraining.
 */
suspend fun showSnackbar(
    ctx: Context,
    snackbarHostState: HwSnackbarHostState
) {
    snackbarHostState.showSnackbar(
        message = AnnotatedString(ctx.getString(R.string.resume_training_save_required)),
        icon = R.drawable.warning_24,
        duration = SnackbarDuration.Long,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}

/** The sheets of the training screen; NONE shows none. */
enum class TrainingBottomSheet { NONE, QUALIFICATION, NOT_COMPLETE, NOT_SAVED, DELETE }

/**
 * The top bar's close icon. Leaving with changes asks first: a complete form may still be saved
 * (NOT_SAVED), an incomplete one can only be discarded (NOT_COMPLETE).
 */
class TrainingCloseCallback(
    private val focusManager: FocusManager,
    private val viewModel: TrainingEditionViewModel,
    private val navController: NavController,
    private val sheetState: MutableState<TrainingBottomSheet>
) : () -> Unit {
    /**
     * Focus is cleared first so the keyboard closes before navigating or opening a sheet. The
     * checks run in order: no changes pops at once, and only then does validity choose between the
     * two sheets.
     */
    override fun invoke() {
        focusManager.clearFocus()
        if (!viewModel.hasChanges.value) {
            navController.popBackStack()
        } else if (viewModel.isValid.value) {
            sheetState.value = TrainingBottomSheet.NOT_SAVED
        } else {
            sheetState.value = TrainingBottomSheet.NOT_COMPLETE
        }
    }
}

/** The qualification picker: picking an item fills the form and closes the sheet. */
@Composable
fun QualificationSheetContent(viewModel: TrainingEditionViewModel, sheetState: MutableState<TrainingBottomSheet>) {
    // listOfNotNull yields an empty list when nothing is picked, so no item shows as selected. A
    // pick stores the item and copies its label into the qualification field in that order, then
    // closes the sheet.
    ReferentialListSheet(
        title = stringResource(id = 2131755531),
        items = viewModel.referentialItems,
        selectedItems = listOfNotNull(viewModel.selectedReferential.value),
        onTapDismiss = { sheetState.value = TrainingBottomSheet.NONE },
        onToggleItem = { item ->
            viewModel.selectedReferential.value = item
            viewModel.setQualification(item.label)
            sheetState.value = TrainingBottomSheet.NONE
        }
    )
}

/** Asks whether to discard the changes of an incomplete form: discarding leaves the screen. */
@Composable
fun NotCompleteSheetContent(viewModel: TrainingEditionViewModel, navController: NavController, onClose: () -> Unit) {
    // Both buttons call onClose first so the sheet state resets before any navigation.
    Column(
        modifier = Modifier.fillMaxWidth().padding(appSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(appSpacing.small)
    ) {
        Text(stringResource(R.string.resume_discard_changes_title), style = appTypography.title)
        Text(stringResource(R.string.resume_discard_changes_text), style = appTypography.body)
        Spacer(Modifier.height(appSpacing.small))
        // Discarding closes the sheet and pops the back stack without saving. The edited values
        // are left in the view model as they are.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            style = HWButtonStyle.L_ERROR,
            text = stringResource(R.string.experience_unsaved_dismiss),
            onClick = {
                onClose()
                navController.popBackStack()
            }
        )
        // Cancel keeps the user on the form and calls validate(true) on the view model after
        // closing the sheet.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            style = HWButtonStyle.L_OUTLINE,
            text = stringResource(R.string.common_cancel),
            onClick = {
                onClose()
                viewModel.validate(true)
            }
        )
    }
}

/** Asks whether to save the changes before leaving, or to leave without them. */
@Composable
fun NotSavedSheetContent(
    scope: CoroutineScope,
    trainingViewModel: TrainingEditionViewModel,
    snackbarHostState: HwSnackbarHostState,
    ctx: Context,
    navController: NavController,
    onClose: () -> Unit
) {
    // Saving closes the sheet before the coroutine starts, so a failed save leaves the user on the
    // form with the snackbar rather than in the sheet. Discarding pops without saving, and closing
    // only hides the sheet.
    ForgetToSaveContent(
        onSave = {
            onClose()
            scope.launch {
                if (trainingViewModel.saveTraining().isSuccess) {
                    navController.popBackStack()
                } else {
                    showSnackbar(ctx, snackbarHostState)
                }
            }
        },
        onDiscard = {
            onClose()
            navController.popBackStack()
        },
        onClose = onClose
    )
}
