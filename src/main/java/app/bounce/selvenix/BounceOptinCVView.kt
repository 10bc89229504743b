/*
 * Shows an opt-in step of the apply tunnel where the user submits a CV value or skips, then moves
 * on to the next bounce destination. BounceOptinCV takes the tunnel view model and builds the
 * bounce view model from the tunnel's offerId. It reads optinCvIds to decide whether a selection
 * field appears, and it gets a picked label back from a modal through the back stack's saved state
 * handle. Submitting awaits submitBounceOptinCvRequest and, on success, calls
 * navigateToBounceDestination with canStay true; skipping calls it with canStay false. That
 * function asks the tunnel view model for a destination and either navigates there or closes the
 * tunnel.
 */
package app.bounce.selvenix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import app.analytics.ui.ClickableLabel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.navigation.NavController
import components.SelectField
import kotlinx.coroutines.launch
import loading.LoadingScreen
import logging.AppLogger
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import app.optin.OptinCvAutocompleteResult
import snackbar.HwSnackbarHostState as SnackbarHostState
import theme.HwTheme as HWTheme
import topbar.TopBarView
import app.tracking2.Tracking
import bounce.viewmodel.BounceOptinCvViewModel

@Composable
fun BounceOptinCV(applyNavController: NavHostController, snackbarHostState: SnackbarHostState, showClose: Boolean, onCloseTunnel: () -> Unit) {
    // The tunnel view model supplies the offer id and the next-destination lookup, and it is the
    // receiver for submitClose.
    val viewModelMulti: ApplyTunnelViewModel = koinViewModel()
    // Keyed on viewModelMulti so the same parameter lambda is reused across recompositions;
    // offerId is read only when Koin invokes the lambda to build the bounce view model.
    val bounceParameters: ParametersDefinition = remember(viewModelMulti) { { parametersOf(viewModelMulti.applyState.offerId) } }
    val bounceViewModel: BounceOptinCvViewModel = koinViewModel(parameters = bounceParameters)
    var isSubmitting by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The value is null until the first emission, so isCvRequired starts true and the selection
    // field shows until ids arrive.
    val optinCvIds by bounceViewModel.optinCvIds.collectAsState(null)
    // True for null or empty. For example, an empty string means the user must pick a value, while
    // "abc" lets the step submit "abc" directly.
    val isCvRequired by remember { derivedStateOf { optinCvIds.isNullOrEmpty() } }
    var selectedCvName by remember { mutableStateOf<String?>(null) }
    // Together with isCvRequired this gates the submit button: it is enabled when a value is
    // selected or when none is required.
    val isCvSelected by remember { derivedStateOf { selectedCvName != null } }

    // Result handed back by the job autocomplete modal through the saved state handle
    val cvResult = applyNavController.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow<OptinCvAutocompleteResult?>(OptinCvAutocompleteResult::class.toString(), null)
        ?.collectAsState()

    LaunchedEffect(cvResult) {
        // A non-null label is applied, then its key is removed so the same result is not applied
        // again on a later run of the effect.
        cvResult?.value?.label?.let { fileName ->
            coroutineScope.launch {
                // An empty label clears the selection, which disables submit while a CV is
                // required.
                selectedCvName = fileName.ifEmpty { null }
            }
            applyNavController.currentBackStackEntry?.savedStateHandle?.remove<OptinCvAutocompleteResult>(OptinCvAutocompleteResult::class.toString())
        }
    }

    Tracking.TrackScreen(TrackingScreen.BOUNCE_OPTIN_CV)
    LoadingScreen(bounceViewModel.loadingState.value) {
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
                .background(HWTheme.colors.background),
        ) {
            TopBarView(
                navigationIcon = {
                    if (showClose) {
                        // With showClose set, the navigation slot shows a back arrow that pops one
                        // step; otherwise the actions slot shows a close icon that ends the whole
                        // tunnel, so exactly one of the two icons appears.
                        HWIconButton(
                            onClick = {
                                viewModelMulti.submitClose(applyNavController)
                            },
                        ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                    }
                },
                actions = {
                    if (!showClose) {
                        HWIconButton(
                            onClick = {
                                onCloseTunnel()
                            },
                        ) { Icon(Icons.Default.Close, contentDescription = null) }
                    }
                },
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = HWTheme.spacing.spacingL),
                verticalArrangement = Arrangement.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(96.dp),
                )
                Spacer(modifier = Modifier.size(HWTheme.spacing.spacingM))
                Text(
                    text = stringResource(R.string.bounce_optin_title),
                    style = HWTheme.typography.title,
                )
                // The subtitle and the selection field appear only when the view model has
                // produced no ids, or before it has emitted any.
                if (isCvRequired) {
                    Spacer(modifier = Modifier.size(HWTheme.spacing.spacingM))
                    Text(
                        text = stringResource(R.string.bounce_optin_subtitle),
                        style = HWTheme.typography.subtitle,
                    )
                    Spacer(modifier = Modifier.size(HWTheme.spacing.spacingS))
                    // Tapping opens the autocomplete modal, whose result comes back through the
                    // saved state handle read above; an unset selection shows as an empty string.
                    SelectField(
                        value = selectedCvName ?: "",
                        onClick = {
                            applyNavController.navigate(Destinations.Offer.OptinCvAutocompleteModal)
                        },
                        label = stringResource(R.string.bounce_optin_link),
                    )
                }
                Spacer(modifier = Modifier.size(HWTheme.spacing.spacingXl))
                HWButton(
                    text = stringResource(R.string.bounce_optin_button),
                    modifier = Modifier.fillMaxWidth(1f),
                    style = HWButtonStyle.M_PRIMARY,
                    enabled = isCvSelected || !isCvRequired,
                    loading = isSubmitting,
                    onClick = {
                        coroutineScope.launch {
                            // The flag drives the button's spinner and is cleared as soon as the
                            // suspend call returns, before either the success or the failure
                            // branch runs.
                            isSubmitting = true
                            // The opt-in carries the chosen job, or the search's first job when none had to be chosen.
                            val result = bounceViewModel.submitBounceOptinCvRequest(
                                (if (isCvRequired && isCvSelected) selectedCvName else optinCvIds) ?: "",
                            )
                            // The sent value works like this: with ids "" and a picked "x", "x" is
                            // sent; with ids "a", "a" is sent and any selection is ignored; "" is
                            // the fallback when the chosen value is null.
                            isSubmitting = false
                            result
                                .onSuccess {
                                    // With canStay true, this screen stays on the back stack
                                    // beneath the next destination.
                                    navigateToBounceDestination(viewModelMulti, bounceViewModel, applyNavController, onCloseTunnel, true)
                                }
                                .onFailure {
                                    // On failure the user stays on this screen with an error
                                    // snackbar, and the button is usable again because
                                    // isSubmitting was already reset.
                                    snackbarHostState.showError(context)
                                }
                        }
                    },
                )
                Spacer(modifier = Modifier.size(HWTheme.spacing.spacingM))
                // Skipping sends nothing and navigates with canStay false, so this screen is
                // popped if a destination is returned.
                ClickableLabel(
                    text = stringResource(R.string.bounce_optin_skip),
                    label = null,
                    baseStyle = HWTheme.typography.link,
                    onClick = {
                        navigateToBounceDestination(viewModelMulti, bounceViewModel, applyNavController, onCloseTunnel, false)
                    },
                )
            }
        }
    }
    // The system back gesture follows the same pop as the back arrow, whatever the value of
    // showClose.
    BackHandler {
        viewModelMulti.submitClose(applyNavController)
    }
}

/**
 * Used by both submit and skip; each call ends in exactly one outcome, either a navigation or a
 * call to onCloseTunnel.
 */
fun navigateToBounceDestination(viewModelMulti: ApplyTunnelViewModel, bounceViewModel: BounceOptinCvViewModel, navController: NavHostController, onCloseTunnel: () -> Unit, canStay: Boolean) {
    // The bounce type is read from the profile state at call time, not observed.
    val bounceType = bounceViewModel.profileState.value.nextBounceType
    viewModelMulti.destinationForBounce(bounceType, canStay)
        .onSuccess { destination ->
            if (destination != null) {
                navController.navigate(destination) {
                    if (!canStay) {
                        // When not staying, the current destination is popped inclusively as part
                        // of the navigation, so going back from the next screen skips this opt-in.
                        navController.currentDestination?.id?.let { popUpTo(it) { inclusive = true } }
                    }
                }
            } else {
                // With no destination to go to, the tunnel is closed.
                onCloseTunnel()
            }
        }
        .onFailure {
            // A failed lookup is logged and then handled the same way as having no destination.
            AppLogger.logError(it)
            onCloseTunnel()
        }
}

/** Back inside the tunnel: returns to the previous step. */
private fun ApplyTunnelViewModel.submitClose(navController: NavController) {
    // Only the navigation controller is used; the receiver view model is not touched, and the
    // Boolean returned by popBackStack is ignored.
    navController.popBackStack()
}
