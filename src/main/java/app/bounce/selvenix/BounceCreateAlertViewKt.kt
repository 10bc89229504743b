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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.StringResources
import app.alert.upsert.UpsertAlertResult
import app.analytics.ui.ClickableLabel
import bounce.viewmodel.BounceCreateAlertViewModel
import app.buttons.HWButton
import app.loading.contentWithState
import snackbar.HwSnackbarHostState as AppSnackbarHostState
import app.tracking2.Tracking
import app.ui.topbar.HWTopBar
import app.ui.util.AppUiHelper
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Apply tunnel step proposing to create a job alert from the referential
// items of the current bounce state.

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BounceCreateAlert(
    rootNavController: k2.l_2,
    applyNavController: k2.l_2,
    snackbarHostState: AppSnackbarHostState,
    fromTunnel: Boolean,
    onCloseTunnel: () -> Unit
) {
    val viewModelRoot = koinViewModel<ApplyTunnelViewModel>()
    val viewModel = koinViewModel<BounceCreateAlertViewModel>(parameters = { parametersOf(viewModelRoot) })
    val alertsState by viewModel.alertsFlow.collectAsState()
    // Keyed on the alert state value, so the tags are rebuilt whenever the alert changes. All
    // first item names come before all second item names.
    val alertTitle = remember(viewModel.alertState.value) {
        mutableListOf<String>().apply {
            addAll(viewModel.alertState.value.alert.firstItems.map { it.name })
            addAll(viewModel.alertState.value.alert.secondItems.map { it.name })
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Result posted back on the root back stack entry, keyed by the result class name.
    val upsertResultFlow = rootNavController.h()?.d()?.b<UpsertAlertResult?>(UpsertAlertResult::class.toString())
    val upsertResult = upsertResultFlow?.collectAsState()

    // Keyed on the error flag, so it runs again each time the flag changes, and the tunnel is
    // closed only when the flag is true.
    LaunchedEffect(viewModel.errorState.value) {
        if (viewModel.errorState.value) {
            onCloseTunnel()
        }
    }

    // When a saved alert comes back, show the confirmation, move on in the
    // apply tunnel and consume the result.
    LaunchedEffect(upsertResult) {
        // This is null when there is no back stack entry or no result has been posted yet. Only a
        // result with isSaved set moves the tunnel on.
        val result = upsertResult?.value
        if (result != null && result.isSaved) {
            coroutineScope.launch {
                // A separate scope on Main is not tied to this composition, so leaving the screen
                // during navigation does not cancel the snackbar. launch returns at once, so the
                // snackbar runs alongside navigation rather than before it.
                CoroutineScope(Dispatchers.Main).launch { ShowCreateAlertSuccessCoroutine(snackbarHostState, context) }
                navigateAfterBounceCreate(viewModelRoot, viewModel, applyNavController, onCloseTunnel, fromTunnel)
            }
            // Uses the same key as the read above, so a saved result is handled once. It is called
            // outside the inner launch, so it runs before that navigation does.
            rootNavController.h()?.d()?.c<UpsertAlertResult>(UpsertAlertResult::class.toString())
        }
    }

    Tracking.TrackScreen(TrackingScreen.BOUNCE_CREATE_ALERT)

    contentWithState(viewModel.alertStateTunnel.value) {
        Column(
            modifier = Bb.e_2.N(Modifier)
                .fillMaxWidth()
                .background(AppUiHelper.currentColors().background, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HWTopBar(
                navigationIcon = { TopBarActionButton(fromTunnel, viewModelRoot, applyNavController) },
                title = "",
                actions = { TopBarCreateAlertButton(fromTunnel, onCloseTunnel) }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppUiHelper.currentTypography().screenHorizontal),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painter = painterResource(R.drawable.bubble), contentDescription = null, modifier = Modifier.height(128.dp))
                Spacer(Modifier.height(AppUiHelper.currentTypography().spacingM))
                Text(
                    StringResources.string(R.string.bounce_title),
                    modifier = Modifier.padding(bottom = AppUiHelper.currentTypography().spacingM),
                    textAlign = TextAlign.Center,
                    style = AppUiHelper.currentShapes().titleStyle
                )

                // Tags wrap within three quarters of the width and are centred on each line.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(0.75f),
                    horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentTypography().spacingM, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentTypography().spacingM),
                ) {
                    StringTagsRow(alertTitle)
                }
                Spacer(Modifier.height(AppUiHelper.currentTypography().spacingM))
                FlowRow(
                    modifier = Modifier.fillMaxWidth(0.75f),
                    horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentTypography().spacingM, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentTypography().spacingM),
                ) {
                    ReferentialTagsRow(viewModel)
                }

                ClickableLabel(
                    StringResources.string(R.string.edit_alert_options),
                    null,
                    AppUiHelper.currentShapes().linkStyle,
                    Modifier.padding(top = AppUiHelper.currentTypography().spacingL, bottom = AppUiHelper.currentTypography().spacingM),
                    onClick = {
                        coroutineScope.launch {
                            openAlertEdition(rootNavController)
                        }
                    }
                )

                // IntrinsicSize.Max sizes the button to its widest content instead of filling the
                // column.
                HWButton(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    label = StringResources.string(R.string.create_job_alert),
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

                ClickableLabel(
                    StringResources.string(R.string.bounce_no_interests_title),
                    StringResources.string(R.string.CONTINUE),
                    AppUiHelper.currentShapes().linkStyle,
                    Modifier.padding(vertical = AppUiHelper.currentTypography().spacingM),
                    onClick = { rootViewClick(viewModel, viewModelRoot, applyNavController, onCloseTunnel) }
                )
            }
        }
    }
    // System back goes through onTopBarActionClick instead of the default pop.
    BackHandler {
        onTopBarActionClick(viewModelRoot, applyNavController)
    }
}


/**
 * Moves to the step for the alert's next bounce type. A null destination or a failure ends the
 * flow through onDone.
 */
fun navigateAfterBounceCreate(
    viewModelRoot: ApplyTunnelViewModel,
    viewModel: BounceCreateAlertViewModel,
    navController: k2.l_2,
    onDone: () -> Unit,
    forceBounce: Boolean,
) {
    val next = viewModel.alertState.value.nextBounceType
    viewModelRoot.destinationForBounce(next, forceBounce)
        .onSuccess { destination ->
            if (destination != null) {
                // forceBounce decides, through popBackStackOnNavigate, how the back stack is
                // popped when moving to the destination.
                navController.o({ popBackStackOnNavigate(forceBounce, navController) }, destination)
            } else {
                onDone()
            }
        }.onFailure {
            // The failure is passed to Ud.a_2.a.c before the tunnel is ended like a null
            // destination.
            Ud.a_2.a.c(it)
            onDone()
        }
}
