/*
 * Shows a consent sheet with two views swapped by a crossfade on a local flag: a first view with
 * accept, skip and personalize actions, and a settings view with a toggle and a save action. The
 * chosen status lives in a remembered state that starts as UNKNOWN. Accept and skip set it
 * directly, and the toggle sets it on each change. Each close goes through submitConsent, which
 * stores the status through the view model, tracks an event and then calls onClose.
 */
package app.onboarding3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tracking2.Tracking
import app.ui5.TopBarBuilders
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.tracking.models.TrackingScreen
import org.koin.androidx.compose.koinViewModel
import viewmodel.sheets.EvriLioViewModel

@Composable
fun EvriLioScreen(onClose: () -> Unit) {
    val viewModel = koinViewModel<EvriLioViewModel>()
    // Selects the view the crossfade shows: true shows the settings view, false shows the first
    // view.
    var customSettingsView by remember { mutableStateOf(false) }
    // Kept as a MutableState and passed whole to submitConsent, so the submit reads the value set
    // just before the call. If save is tapped without touching the toggle, UNKNOWN is stored and
    // the refuse event is tracked.
    val checkboxValue = remember { mutableStateOf(EvriLioStatus.UNKNOWN) }
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when this boolean flips, not on every scroll
    // offset change, so the top bar becomes visible once the content scrolls past offset 0.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }

    // Capped at the screen height in dp, so the sheet never grows taller than one screen.
    Column(
        modifier = Modifier
            .heightIn(
                max = LocalConfiguration.current.screenHeightDp.dp
            )
            .background(
                color = AppColorsLocal.current.secondary
            )
    ) {
        Crossfade(
            targetState = customSettingsView,
            label = "EvriLioPageCrossfade",
            animationSpec = tween(300)
        ) { showCustomSettings ->
            if(!showCustomSettings) {
                // Logged inside the crossfade content, so it runs when this view is composed.
                Tracking.instance.logScreenViewComposable(
                    screen = TrackingScreen.TRACKING_CONSENT
                )
                // Each tap sets the status before submitting, so submitConsent sees the new value.
                ActionButtons(
                    onTapAccept = {
                        checkboxValue.value = EvriLioStatus.AUTHORIZED
                        submitConsent(viewModel, checkboxValue, onClose)
                    },
                    onTapSkip = {
                        checkboxValue.value = EvriLioStatus.DENIED
                        submitConsent(viewModel, checkboxValue, onClose)
                    },
                    onTapPersonalize = { customSettingsView = true }
                )
            } else {
                Tracking.instance.logScreenViewComposable(
                    screen = TrackingScreen.TRACKING_CONSENT_CUSTOM
                )
                Column {
                    TopBarBuilders.TitledTopBar(
                        title = stringResource(id = 2131756185),
                        navigationIcon = {
                            IconButton(onClick = { customSettingsView = false }) {
                                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                            }
                        },
                        visible = isScrolled
                    )
                    val cardPadding = PaddingValues(
                        start = AppDimensionsLocal.current.spacingMedium,
                        top = AppDimensionsLocal.current.spacingSmall,
                        end = AppDimensionsLocal.current.spacingLarge,
                        bottom = AppDimensionsLocal.current.spacingMedium
                    )
                    // isRequired is true only while the status is AUTHORIZED, so UNKNOWN and
                    // DENIED both pass false.
                    SettingsContent(
                        onTapSave = { submitConsent(viewModel, checkboxValue, onClose) },
                        onSwitchToggle = { checkboxValue.value = if (it) EvriLioStatus.AUTHORIZED else EvriLioStatus.DENIED },
                        isRequired = checkboxValue.value == EvriLioStatus.AUTHORIZED,
                        scrollState = scrollState,
                        contentPadding = cardPadding
                    )
                }
            }
        }
    }

    // Back press only leaves the custom settings view, the consent page itself stays open
    BackHandler { customSettingsView = false }
}

/**
 * Saves the selected consent status, tracks the choice and closes the page
 */
fun submitConsent(
    viewModel: EvriLioViewModel,
    consentStatus: MutableState<EvriLioStatus>,
    onClose: () -> Unit
) {
    viewModel.storeAuthorizationStatus(consentStatus.value)
    // Only AUTHORIZED counts as an acceptance. DENIED and UNKNOWN both track the refuse event.
    if (consentStatus.value == EvriLioStatus.AUTHORIZED) {
        Tracking.instance.trackEvent("rgpd_accept")
    } else {
        Tracking.instance.trackEvent("rgpd_refuse")
    }
    // Called last, after the status is stored and the event is tracked.
    onClose()
}
