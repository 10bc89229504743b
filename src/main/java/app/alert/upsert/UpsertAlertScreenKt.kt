/*
 * Builds the screen that creates or edits an alert, driven by an UpsertAlertViewModel obtained
 * from Koin. Flows from the view model are collected into state and rendered as form fields. Edits
 * call the view model's update methods, selector fields navigate away, and the bottom button calls
 * submit. A single remembered mode value decides which modal sheet is shown, and events, sheets
 * and back presses all write to it. Every way of leaving the screen goes through handleDismiss. It
 * either asks to confirm unsaved changes or pops the back stack and hands an UpsertAlertResult to
 * the screen below.
 */
package app.alert.upsert

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import alerts3.UpsertAlertViewModel
import app.buttons.HWButton as VitaeButton
import androidx.compose.material3.HorizontalDivider
import app.events.ObserveAsEvents as ObserveEvents
import app.fields.FormSection
import app.fields.SelectorInput
import app.fields.TextInput
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import app.modals.ConfirmModalSheet
import androidx.compose.foundation.layout.navigationBarsPadding
import modifiers.noRippleClickable
import app.sheets.DeleteAlertModalSheet
import snackbar.HwSnackbarHostState as AppSnackbarHostState
import app.vitae.LocalDimensions as LocalVitaeDimensions
import topbar.TopBarView
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UpsertAlertScreen(
    rootNavController: NavHostController,
    snackbarHostState: AppSnackbarHostState,
    refreshOffersOnSave: Boolean,
    alertId: Int?,
    isBounce: Boolean
) {
    val context = LocalContext.current
    // The three screen arguments are passed to the view model definition in this order.
    val viewModel = koinViewModel<UpsertAlertViewModel>(parameters = { parametersOf(refreshOffersOnSave, alertId, isBounce) })
    val alert = viewModel.alertFlow.collectAsStateWithLifecycle()
    // Starts false until changedFlow emits. handleDismiss treats true as unsaved changes and shows
    // the confirmation sheet.
    val isProcessing = viewModel.changedFlow.collectAsState(initial = false)
    val isSaving = viewModel.isSaving
    // Starts false, so the save button is disabled until errorFlow first emits true.
    val canSave = viewModel.errorFlow.collectAsState(initial = false)
    // Both null and 0 mean a new alert: alertId 42 gives update mode, while 0 or null gives create
    // mode. The value is keyed on alertId, so it is recomputed only if the id changes.
    val updateMode = remember(alertId) { alertId != null && alertId != 0 }

    Tracking.logScreenViewComposable(TrackingScreen.UPSERT_ALERT)

    // Keyed on Unit, so display tracking runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        trackUpsertAlertDisplay(updateMode)
    }

    val options = viewModel.referentialState.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // True once the form is scrolled away from its top
    val isScrolled = remember { derivedStateOf { scrollState.value > 0 } }
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Both sheets compare this value against a different constant, so at most one sheet is visible
    // at a time. NONE hides both.
    val mode = remember { mutableStateOf(UpsertAlertModalSheetMode.NONE) }

    // The event handler receives the same isProcessing and mode holders, so events can open sheets
    // or leave the screen through the same paths as the UI.
    ObserveEvents(viewModel.events, null) { event ->
        handleUpsertAlertEvent(event, context, snackbarHostState, rootNavController, viewModel, isProcessing, mode)
    }

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .imePadding()
            .fillMaxSize()
    ) {
        val title = if (!updateMode) {
            stringResource(2131755069)
        } else {
            stringResource(2131755054)
        }
        TopBarView(
            // Tapping the bar scrolls the form back to its top
            modifier = Modifier.noRippleClickable(null) { scope.launch { scrollState.animateScrollTo(0) } },
            navigationIcon = {
                UpsertAlertBackButton {
                    // isDismiss is false so that unsaved changes are caught by handleDismiss
                    // rather than discarded.
                    handleDismiss(rootNavController, viewModel, isProcessing, mode, false)
                }
            },
            title = title,
            actions = { UpsertAlertTopBarActions(updateMode, mode, isProcessing) },
            isScrolled = isScrolled.value
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(
                    start = LocalVitaeDimensions.current.contentPadding,
                    top = LocalVitaeDimensions.current.fieldSpacing,
                    end = LocalVitaeDimensions.current.contentPadding,
                    bottom = LocalVitaeDimensions.current.spacingHuge
                ),
            verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.sectionSpacing)
        ) {
            // Remembered inside the form, so a hidden banner stays hidden while this composition
            // lives. The banner receives the holder itself, and AnimatedVisibility animates it out
            // when the value turns false.
            val showBanner = remember { mutableStateOf(true) }
            AnimatedVisibility(visible = showBanner.value) {
                AlertInfoBanner(showBanner)
            }

            TextInput(
                label = stringResource(2131755066),
                value = alert.value.name,
                placeholder = stringResource(2131755067),
                onValueChange = viewModel::updateName
            )

            // Selected jobs are shown as their labels joined by ", ", so jobs labelled A and B
            // display "A, B". An empty list gives an empty string.
            SelectorInput(
                label = stringResource(2131755060),
                placeholder = stringResource(2131755061),
                value = alert.value.jobs.joinToString(", ") { it.label },
                onClick = { rootNavController.navigateToJobsSelection() }
            )

            SelectorInput(
                label = stringResource(2131755064),
                placeholder = stringResource(2131755065),
                value = alert.value.localities.joinToString(", ") { it.label },
                onClick = { rootNavController.navigateToLocalitiesSelection() }
            )

            FormSection(stringResource(2131755048)) {
                AlertOptionsContent(viewModel, options, alert)
            }

            FormSection(stringResource(2131755056)) {
                AlertNotificationContent(alert, viewModel, context)
            }

            // Keeps the focused keyword field visible above the keyboard
            Column(
                modifier = Modifier
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // bringIntoView suspends, so it is launched in the composition's
                            // coroutine scope.
                            scope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.fieldSpacing)
            ) {
                TextInput(
                    label = stringResource(2131755062),
                    value = alert.value.keywords,
                    placeholder = stringResource(2131755063),
                    onValueChange = viewModel::updateKeywords
                )

                // The company field appears only when the alert has a company. It is disabled and
                // ignores input, so the value is display-only.
                if (alert.value.companyName != null) {
                    TextInput(
                        label = stringResource(2131755047),
                        value = alert.value.companyName!!,
                        placeholder = "",
                        enabled = false,
                        onValueChange = {}
                    )
                }
            }
        }

        HorizontalDivider()

        // The label follows create or update mode. The spinner follows isSaving, and enablement
        // follows canSave.
        VitaeButton(
            text = if (!updateMode) {
                stringResource(2131755068)
            } else {
                stringResource(2131755053)
            },
            style = HWButtonStyle.L_ALERT,
            loading = isSaving.value,
            enabled = canSave.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalVitaeDimensions.current.contentPadding)
                .padding(top = LocalVitaeDimensions.current.contentPadding)
                .navigationBarsPadding(),
            onClick = { viewModel.submit() }
        )
    }

    // The delete sheet is visible only in DELETE mode. The first callback performs the deletion,
    // and the remaining three all reset mode to NONE, closing the sheet.
    DeleteAlertModalSheet(
        mode.value == UpsertAlertModalSheetMode.DELETE,
        { onDeleteConfirmed(alertId, viewModel, rootNavController, isProcessing, mode) },
        { mode.value = UpsertAlertModalSheetMode.NONE },
        { mode.value = UpsertAlertModalSheetMode.NONE },
        { mode.value = UpsertAlertModalSheetMode.NONE }
    )

    // The unsaved-changes sheet is visible only in NOT_SAVED mode. Confirming clears the mode,
    // then calls handleDismiss with isDismiss true, which skips the unsaved check and leaves the
    // screen.
    ConfirmModalSheet(
        mode.value == UpsertAlertModalSheetMode.NOT_SAVED,
        painterResource(2131165405),
        28.dp,
        stringResource(2131755242),
        stringResource(2131755241),
        stringResource(2131755240),
        stringResource(2131755207),
        onConfirm = {
            mode.value = UpsertAlertModalSheetMode.NONE
            handleDismiss(rootNavController, viewModel, isProcessing, mode, true)
        },
        onCancel = { mode.value = UpsertAlertModalSheetMode.NONE },
        onDismiss = { mode.value = UpsertAlertModalSheetMode.NONE },
        onClose = { mode.value = UpsertAlertModalSheetMode.NONE }
    )

    // System back follows the same path as the toolbar back button, so unsaved changes are caught
    // either way.
    BackHandler {
        handleDismiss(rootNavController, viewModel, isProcessing, mode, false)
    }
}

/**
 * Decides between warning about unsaved changes and leaving the screen. isDismiss true forces
 * leaving regardless of pending changes.
 */
fun handleDismiss(
    navController: NavHostController,
    viewModel: UpsertAlertViewModel,
    isProcessing: State<Boolean>,
    mode: MutableState<UpsertAlertModalSheetMode>,
    isDismiss: Boolean
) {
    // The warning applies only when the caller did not force dismissal and changes are pending.
    if (!isDismiss && isProcessing.value) {
        mode.value = UpsertAlertModalSheetMode.NOT_SAVED
        val alert = viewModel.alertFlow.value
        // Flags each required part that is missing from the current alert, so the form can show
        // errors alongside the warning. For example, a name of "  " with one job but no localities
        // or contracts gives true, true, false, true.
        viewModel.setErrorState(
            UpsertAlertViewModel.ErrorState(
                alert.name.isBlank(), alert.localities.isEmpty(),
                alert.jobs.isEmpty(), alert.contracts.isEmpty()
            )
        )
    } else {
        // Both result flags are false, since the screen is left without saving or deleting.
        val result = UpsertAlertResult(false, false)
        navController.popBackStack()
        // The result is written after popBackStack, so it lands on the entry below, keyed by the
        // class's toString. If no entry remains, the safe calls skip the write.
        navController.currentBackStackEntry?.savedStateHandle?.set(
            UpsertAlertResult::class.toString(),
            result
        )
    }
}
