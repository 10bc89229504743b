/*
 * Shows the tracking-consent settings screen with a single switch. The status is held locally: it
 * starts as UNKNOWN, is loaded once from the view model's data storage, and is changed by the
 * switch. It is written back only when save is tapped, which also shows a success snackbar and
 * leaves the screen. The close button pops the screen without saving.
 */
package app.evrilio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.modifiers.screenContainer as screenBackground
import snackbar.HwSnackbarHostState
import app.buttons.HWIconButton as TopBarIconButton
import topbar.TopBarView
import app.onboarding3.SettingsContent as EvriLioContent
import app.vitae.LocalDimensions as AppDimensionsLocal
import com.beldevan.android.R
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import viewmodel.sheets.EvriLioViewModel

@Composable
fun EvriLioSetting(
    rootNavController: NavController,
    snackbarHostState: HwSnackbarHostState,
) {
    val viewModel: EvriLioViewModel = koinViewModel()

    // Stays UNKNOWN until the LaunchedEffect below loads the stored value, so the switch shows as
    // off until then.
    val trackingStatus = remember { mutableStateOf(EvriLioStatus.UNKNOWN) }

    val scrollState = rememberScrollState()
    // derivedStateOf recomposes only when the scroll crosses zero, not on every pixel of
    // scrolling.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }

    val context = LocalContext.current

    // The Unit key runs this load once each time the screen enters composition.
    LaunchedEffect(Unit) {
        trackingStatus.value = viewModel.dataStorage.getEvriLioStatus()
    }

    Column(modifier = Modifier.screenBackground()) {
        TopBarView(
            navigationIcon = {
                TopBarIconButton(
                    onClick = { rootNavController.popBackStack() },
                    content = closeIcon,
                )
            },
            title = stringResource(R.string.gdpr_entry_view_tracking_settings_title),
            isScrolled = isScrolled,
        )

        val isAuthorized = trackingStatus.value == EvriLioStatus.AUTHORIZED

        EvriLioContent(
            onTapSave = {
                viewModel.storeAuthorizationStatus(trackingStatus.value)
                val scope = MainScope()
                scope.launch { context.showSuccessDismissMessage(snackbarHostState) }
                scope.launch { rootNavController.updateConsentAuthorizationStatusAndQuit() }
            },
            onSwitchToggle = { checked ->
                trackingStatus.value = if (checked) {
                    EvriLioStatus.AUTHORIZED
                } else {
                    // Turning the switch off stores UNKNOWN rather than a separate refused value,
                    // so "off" and "never chosen" are saved the same way.
                    EvriLioStatus.UNKNOWN
                }
            },
            isRequired = isAuthorized,
            scrollState = scrollState,
            contentPadding = PaddingValues(
                horizontal = AppDimensionsLocal.current.horizontalPadding,
                vertical = AppDimensionsLocal.current.verticalPadding,
            ),
        )
    }
}
