/*
 * Hosts the contract onboarding screen. It gets two Koin view models, turns their flows into
 * Compose state, and lays out a top bar above a two-item lazy list built from ContractBadgeItem
 * and ContractButtonItem. The tunnel view model's auth state drives side effects: a finished state
 * navigates away, an error shows a snackbar, and the form state does nothing. Both the close icon
 * and the Skip label just pop the back stack.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import app.analytics.ui.ClickableLabel
import app.buttons.HWIconButton
import app.onboarding2.ContractOnboardingViewModel
import app.onboarding2.OnboardingTunnelViewModel
import app.tracking2.Tracking
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as LocalVitaeDimensions
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.navigation.Destinations
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun ContractOnboarding(rootNavController: NavController, snackbarHostState: SnackbarHostState) {
    val contractViewModel: ContractOnboardingViewModel = koinViewModel()
    val onboardingTunnelViewModel: OnboardingTunnelViewModel = koinViewModel()
    // These States are handed to the list items unread, so the .value reads, and the
    // recompositions they trigger, happen inside those items.
    val state = contractViewModel.state.collectAsState()
    val referentials = contractViewModel.referentials.collectAsState()
    val progress = contractViewModel.progress.collectAsState()
    val notificationOptedIn by onboardingTunnelViewModel.notificationOptedIn.collectAsState()
    Tracking.logScreenViewComposable(TrackingScreen.CONTRACT_ONBOARDING)
    when (onboardingTunnelViewModel.authState.value) {
        is OnboardingTunnelViewModel.ViewState.Finished -> {
            // Keyed on Unit, the effect runs once each time the Finished branch enters
            // composition. It reads notificationOptedIn as it is at that moment, and a later
            // change to it does not restart the navigation.
            LaunchedEffect(Unit) {
                if (!notificationOptedIn) {
                    rootNavController.navigate(Destinations.Main.MainView) {
                        // Popping up to the graph id inclusively clears the whole back stack, so
                        // Back from the next screen cannot return to onboarding.
                        popUpTo(rootNavController.graph.id) { inclusive = true }
                    }
                } else {
                    rootNavController.navigate(Destinations.Onboarding.NotificationOnboarding) {
                        popUpTo(rootNavController.graph.id) { inclusive = true }
                    }
                }
            }
        }

        is OnboardingTunnelViewModel.ViewState.Error -> {
            // stringResource is composable, so the text is resolved here and captured by the
            // effect, which cannot call it.
            val message = stringResource(id = R.string.connection_error_text)
            LaunchedEffect(Unit) {
                snackbarHostState.showSnackbar(
                    message = AnnotatedString(message),
                    icon = R.drawable.ic_snackbar_error,
                    position = HwSnackbarPosition.OVER_BUTTON
                )
            }
        }

        is OnboardingTunnelViewModel.ViewState.Form -> Unit
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColorsLocal.current.background, RectangleShape)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        TopBarView(
            navigationIcon = {
                HWIconButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(painter = painterResource(R.drawable.ic_cross), contentDescription = null)
                }
            },
            actions = {
                ClickableLabel(
                    stringResource(id = R.string.skip),
                    null,
                    LocalTypography.current.link,
                    Modifier.padding(end = LocalVitaeDimensions.current.screenHorizontalPadding),
                    onClick = { rootNavController.popBackStack() }
                )
            }
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = LocalVitaeDimensions.current.spacingL)
                .padding(horizontal = LocalVitaeDimensions.current.screenHorizontalPadding),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            item { ContractBadgeItem(contractViewModel, state, referentials) }
            // referentials fills the selectedTags parameter here, so the button is enabled once
            // the referentials list is non-empty. progress supplies the count that decides whether
            // the label shows a number.
            item { ContractButtonItem(onboardingTunnelViewModel, referentials, rootNavController, progress) }
        }
    }
}
