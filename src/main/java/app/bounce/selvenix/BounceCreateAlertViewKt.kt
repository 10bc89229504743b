/*
 * Shows a tunnel step that offers to create a job alert from the current alert's job and locality
 * labels, and leaves the step in one of three ways. The user can save the alert directly, edit it
 * on a separate screen whose UpsertAlertResult comes back through the root back stack's saved
 * state, or skip it. All three routes end in navigateAfterBounceCreate. That function asks
 * ApplyTunnelViewModel for the next destination and either navigates or calls the close callback.
 * An error flag from the alert view model closes the tunnel, and system back pops one step.
 */
package app.bounce.selvenix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.alert.upsert.UpsertAlertResult
import app.analytics.ui.ClickableLabel
import app.buttons.HWButton
import app.tracking2.Tracking
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import bounce.viewmodel.BounceCreateAlertViewModel
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingContent
import logging.AppLogger
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import snackbar.HwSnackbarHostState as AppSnackbarHostState
import topbar.TopBarView

// Apply tunnel step proposing to create a job alert from the referential
// items of the current bounce state.

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BounceCreateAlert(
    rootNavController: NavController,
    applyNavController: NavController,
    snackbarHostState: AppSnackbarHostState,
    fromTunnel: Boolean,
    onCloseTunnel: () -> Unit
) {
    // The root view model must be resolved first, because its applyState.offerId is the Koin
    // parameter that builds the alert view model on the next line.
    val viewModelRoot = koinViewModel<ApplyTunnelViewModel>()
    val viewModel = koinViewModel<BounceCreateAlertViewModel>(parameters = { parametersOf(viewModelRoot.applyState.offerId) })
    // This boolean feeds the create button's enabled flag, so while it is false the user can only
    // edit the alert or skip.
    val alertsState by viewModel.alertsFlow.collectAsState()
    // Keyed on the alert state value, so the tags are rebuilt whenever the alert changes. All
    // jobs come before all localities.
    val alertTitle = remember(viewModel.alertState.value) {
        // For example, jobs labelled "Cook" and "Waiter" with locality "Lyon" give ["Cook",
        // "Waiter", "Lyon"].
        mutableListOf<String>().apply {
            addAll(viewModel.alertState.value.alert.jobs.map { it.label })
            addAll(viewModel.alertState.value.alert.localities.map { it.label })
        }
    }
    // Jobs started from this scope are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The context is captured here so that snackbar texts can be resolved inside coroutines,
    // outside composition.
    val context = LocalContext.current

    // Result posted back on the root back stack entry, keyed by the result class name.
    val upsertResultFlow = rootNavController.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow<UpsertAlertResult?>(UpsertAlertResult::class.toString(), null)
    // This is null when the root controller has no current entry; upsertResult?.value is then
    // null, so the effect below never acts.
    val upsertResult = upsertResultFlow?.collectAsState()

    // The effect reruns on every change of the flag but closes the tunnel only when the flag turns
    // true.
    LaunchedEffect(viewModel.errorState.value) {
        if (viewModel.errorState.value) {
            onCloseTunnel()
        }
    }

    // When a saved alert comes back, show the confirmation, move on in the
    // apply tunnel and consume the result.
    LaunchedEffect(upsertResult?.value) {
        val result = upsertResult?.value
        // Only a saved result is consumed below; a result whose isSaved is false stays under its
        // key.
        if (result != null && result.isSaved) {
            coroutineScope.launch {
                // A separate scope on Main is not tied to this composition, so leaving the screen
                // during navigation does not cancel the snackbar.
                CoroutineScope(Dispatchers.Main).launch { showCreateAlertSuccessCoroutine(snackbarHostState, context) }
                // fromTunnel is passed as forceBounce here, as on the direct save path; the skip
                // path always passes false.
                navigateAfterBounceCreate(viewModelRoot, viewModel, applyNavController, onCloseTunnel, fromTunnel)
            }
            // Removing the key keeps the same saved result from being handled again if this screen
            // re-enters composition while the entry still holds it.
            rootNavController.currentBackStackEntry?.savedStateHandle?.remove<UpsertAlertResult>(UpsertAlertResult::class.toString())
        }
    }

    Tracking.TrackScreen(TrackingScreen.BOUNCE_CREATE_ALERT)

    // The whole layout is drawn only through LoadingContent, which receives the view model's
    // loading flag.
    LoadingContent(viewModel.loadingState.value) {
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxWidth()
                .background(AppColorsLocal.current.background, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopBarView(
                navigationIcon = { TopBarCreateAlertButton(fromTunnel, viewModelRoot, applyNavController) },
                actions = { TopBarActionButton(fromTunnel, onCloseTunnel) }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimensions.current.spacingL),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painter = painterResource(R.drawable.bubble), contentDescription = null, modifier = Modifier.height(128.dp))
                Spacer(Modifier.height(LocalDimensions.current.spacingM))
                Text(
                    stringResource(R.string.bounce_title),
                    modifier = Modifier.padding(bottom = LocalDimensions.current.spacingM),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.title
                )

                // Limiting the row to 75% of the width makes the tags wrap onto several lines,
                // each centred with spacingM gaps.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(0.75f),
                    horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM),
                ) {
                    // The first row shows the merged job and locality labels; the second row
                    // builds its tags from the view model itself.
                    StringTagsRow(alertTitle)
                }
                Spacer(Modifier.height(LocalDimensions.current.spacingM))
                FlowRow(
                    modifier = Modifier.fillMaxWidth(0.75f),
                    horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM),
                ) {
                    ReferentialTagsRow(viewModel)
                }

                ClickableLabel(
                    stringResource(R.string.edit_alert_options),
                    null,
                    LocalTypography.current.body,
                    Modifier.padding(top = LocalDimensions.current.spacingL, bottom = LocalDimensions.current.spacingM),
                    onClick = {
                        coroutineScope.launch {
                            // Any save made on the edition screen returns through the
                            // UpsertAlertResult effect above, not through this call.
                            openAlertEdition(rootNavController)
                        }
                    }
                )

                // IntrinsicSize.Max sizes the button to its widest content instead of the full
                // column width.
                HWButton(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    text = stringResource(R.string.create_job_alert),
                    onClick = {
                        BounceCreateAlertSubmitAction(
                            viewModel = viewModel,
                            fromTunnel = fromTunnel,
                            snackbarHostState = snackbarHostState,
                            context = context,
                            viewModelRoot = viewModelRoot,
                            navController = applyNavController,
                            onCloseTunnel = onCloseTunnel,
                            coroutineScope = coroutineScope
                        )
                    },
                    style = HWButtonStyle.M_ALERT,
                    enabled = alertsState,
                )

                // Skipping goes through rootViewClick, which forces forceBounce to false whatever
                // fromTunnel is.
                ClickableLabel(
                    stringResource(R.string.bounce_no_interests_title),
                    stringResource(R.string.CONTINUE),
                    LocalTypography.current.body,
                    Modifier.padding(vertical = LocalDimensions.current.spacingM),
                    onClick = { rootViewClick(viewModel, viewModelRoot, applyNavController, onCloseTunnel) }
                )
            }
        }
    }
    // System back always pops the apply graph one step; it does not call onCloseTunnel, unlike the
    // top bar action button.
    BackHandler {
        onTopBarActionClick(viewModelRoot, applyNavController)
    }
}

/** Back inside the tunnel: returns to the previous step. */
internal fun onTopBarActionClick(viewModelRoot: ApplyTunnelViewModel, navController: NavController) {
    // Only the apply controller is popped; the Boolean from popBackStack is ignored, so with
    // nothing to pop this does nothing.
    navController.popBackStack()
}

/** "None of these jobs interest me": moves on to the next bounce without creating the alert. */
internal fun rootViewClick(
    viewModel: BounceCreateAlertViewModel,
    viewModelRoot: ApplyTunnelViewModel,
    navController: NavController,
    onCloseTunnel: () -> Unit,
) = navigateAfterBounceCreate(viewModelRoot, viewModel, navController, onCloseTunnel, false)

/** Opens the alert edition on the root graph; its result comes back as an [UpsertAlertResult]. */
internal fun openAlertEdition(rootNavController: NavController) {
    // No alert id is passed, and offers are not refreshed on save.
    rootNavController.navigate(Destinations.Alert.UpsertAlert(refreshOffersOnSave = false, alertId = null, isBounce = true))
}

/**
 * Saves the alert: on success tracks alert_create, shows the confirmation and moves on in the
 * tunnel; on failure shows the error.
 */
internal fun BounceCreateAlertSubmitAction(
    viewModel: BounceCreateAlertViewModel,
    fromTunnel: Boolean,
    snackbarHostState: AppSnackbarHostState,
    context: android.content.Context,
    viewModelRoot: ApplyTunnelViewModel,
    navController: NavController,
    onCloseTunnel: () -> Unit,
    coroutineScope: CoroutineScope,
) {
    // The save runs in the caller's scope, so leaving the screen before saveAlert returns cancels
    // the whole sequence.
    coroutineScope.launch {
        viewModel.saveAlert().onSuccess {
            // The event is tracked only after a successful save, before the confirmation and the
            // navigation.
            Tracking.trackEvent("alert_create", mapOf("event_info" to "rebond / mes-alertes"))
            // The confirmation runs in its own Main scope, so the navigation on the next line
            // starts at once instead of waiting for the snackbar to end.
            CoroutineScope(Dispatchers.Main).launch { showCreateAlertSuccessCoroutine(snackbarHostState, context) }
            navigateAfterBounceCreate(viewModelRoot, viewModel, navController, onCloseTunnel, fromTunnel)
        }.onFailure {
            AppLogger.logError(it)
            // On failure the user stays on this step; showSnackbar suspends this coroutine until
            // the error snackbar is dismissed.
            snackbarHostState.showSnackbar(
                AnnotatedString(context.getString(R.string.modify_alert_error)),
                duration = SnackbarDuration.Short,
                position = HwSnackbarPosition.OVER_BUTTON,
            )
        }
    }
}

/**
 * Every call either navigates or calls onDone. It reads nextBounceType from the alert state and
 * asks the root view model for a destination. A non-null destination is navigated to with a pop
 * rule chosen by forceBounce. A null destination or a failure, which is logged, both call onDone.
 * Callers pass onCloseTunnel as onDone, so in those cases the tunnel closes.
 */
fun navigateAfterBounceCreate(
    viewModelRoot: ApplyTunnelViewModel,
    viewModel: BounceCreateAlertViewModel,
    navController: NavController,
    onDone: () -> Unit,
    forceBounce: Boolean,
) {
    // The alert state is read at call time, so the bounce type is the one current when the user
    // acted.
    val next = viewModel.alertState.value.nextBounceType
    viewModelRoot.destinationForBounce(next, forceBounce)
        .onSuccess { destination ->
            if (destination != null) {
                // forceBounce decides, through PopBackStackOnNavigate, how the back stack is
                // popped when moving to the destination.
                navController.navigate(destination, PopBackStackOnNavigate(forceBounce, navController))
            } else {
                // A null destination means there is no further step, so the tunnel ends.
                onDone()
            }
        }.onFailure {
            AppLogger.logError(it)
            // A failure is treated like "no next step" once it has been logged, so the user is
            // never left on this screen.
            onDone()
        }
}
