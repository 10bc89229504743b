/*
 * Builds the email step of the onboarding tunnel: a top bar with a back arrow and a
 * create-account-without-email action, then a lazy column holding the email form and the continue
 * button. One Animatable drives the title style, body style and title spacing as the email field
 * gains or loses focus, and showForm records that focus. Back presses first collapse the focused
 * form and only then pop the back stack. Each change of the tunnel view model's authState
 * relaunches showAuthErrorSnackbar, which shows an error snackbar or navigates once auth finishes.
 * completeEmailOnboarding is the shared submit path for the continue button and the keyboard's
 * Done key.
 */
package app.compose.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.buttons.HWIconButton
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import com.beldevan.android.vm.AuthLoadingState
import app.onboarding2.EmailOnboardingViewModel
import app.onboarding2.OnboardingTunnelViewModel
import app.onboarding2.OnboardingTunnelViewModel.ViewState as UiState
import app.analytics.ui.ClickableLabel
import app.core.rememberKeyboardState
import kotlinx.coroutines.launch
import loading.HWCircularProgressIndicator
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import topbar.TopBarView
import app.tracking2.Tracking as HwTracking

@Composable
fun EmailOnboarding(rootNavController: NavController, snackbarHostState: HwSnackbarHostState) {
    val emailOnboardingViewModel: EmailOnboardingViewModel = koinViewModel()
    // Both view models come from Koin. Auth state, loading state, the email text and step state
    // are read from tunnelViewModel by every composable in this screen.
    val tunnelViewModel: OnboardingTunnelViewModel = koinViewModel()

    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val notificationOptedIn = tunnelViewModel.notificationOptedIn.collectAsState()
    // The step total depends on notification opt-in: opted in gives "3 of 5", otherwise "3 of 4",
    // with this screen drawn as step 3.
    val stepCount = if (notificationOptedIn.value) 5 else 4
    val attemptCount = emailOnboardingViewModel.attemptCount.collectAsState()
    // True while the email field is focused; only OnboardingFormContent's onFocusChange sets it to
    // true, and the back handlers reset it to false.
    val showForm = remember { mutableStateOf(false) }

    // Animation states
    val cardAnimationProgress = remember { Animatable(0f) }

    val titleStartSpacing = LocalDimensions.current.spacingL
    val titleEndSpacing = LocalDimensions.current.spacingS
    // Spacing is interpolated from spacingL at 0 to spacingS at 1, so at progress 0.5 it sits
    // halfway between the two dimensions.
    val titleSpacing = remember(cardAnimationProgress.value) {
        derivedStateOf { lerp(titleStartSpacing, titleEndSpacing, cardAnimationProgress.value) }
    }

    val titleStartStyle = LocalTypography.current.titleLarge
    val titleEndStyle = LocalTypography.current.titleSmall
    // Title text goes from titleLarge to titleSmall; lerp on TextStyle blends font size and the
    // other interpolatable properties by the same fraction.
    val titleStyle = remember(cardAnimationProgress.value) {
        derivedStateOf { lerp(titleStartStyle, titleEndStyle, cardAnimationProgress.value) }
    }

    val bodyStartStyle = LocalTypography.current.bodyLarge
    val bodyEndStyle = LocalTypography.current.bodySmall
    val bodyStyle = remember(cardAnimationProgress.value) {
        derivedStateOf { lerp(bodyStartStyle, bodyEndStyle, cardAnimationProgress.value) }
    }

    // Runs when showForm changes; collapsing the form (e.g. by back press) clears focus so the
    // field no longer holds it, while turning true does nothing here.
    LaunchedEffect(showForm.value) {
        if (!showForm.value) {
            focusManager.clearFocus(false)
        }
    }

    val keyboardState = rememberKeyboardState()
    HwTracking.TrackScreen(screen = TrackingScreen.EMAIL_ONBOARDING)
    // Reading the value during composition makes this screen recompose on every auth state change,
    // which restarts the effect below.
    val authState = tunnelViewModel.authState.value

    // A new authState key cancels the previous effect coroutine, so a snackbar still suspended for
    // an older state is dropped in favour of the new one.
    LaunchedEffect(authState) {
        showAuthErrorSnackbar(
            tunnelViewModel,
            context,
            snackbarHostState,
            rootNavController,
            notificationOptedIn
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background)
            .systemBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        TopBarView(
            navigationIcon = {
                HWIconButton(
                    onClick = {
                        if (showForm.value) showForm.value = false else rootNavController.popBackStack()
                    }
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                if (tunnelViewModel.getLoadingState() == AuthLoadingState.WITHOUT_EMAIL) {
                    HWCircularProgressIndicator(
                        LocalColors.current.primary,
                        Modifier
                            .padding(horizontal = LocalDimensions.current.spacingL)
                            .size(20.dp),
                        HWCircularProgressIndicatorStrokeWidth.THIN
                    )
                } else {
                    ClickableLabel(
                        stringResource(2131755782),
                        null,
                        LocalTypography.current.link,
                        Modifier.padding(end = LocalDimensions.current.spacingM),
                        onClick = { tunnelViewModel.createAccountWithoutEmail() }
                    )
                }
            }
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalDimensions.current.spacingM),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            item {
                OnboardingFormContent(
                    viewModel = tunnelViewModel,
                    scope = coroutineScope,
                    animatable = cardAnimationProgress,
                    context = context,
                    showForm = showForm,
                    titleStyle = titleStyle,
                    bodyStyle = bodyStyle,
                    titleSpacing = titleSpacing,
                    keyboardState = keyboardState
                )
            }
            item {
                OnboardingButtonContent(
                    stepCount = stepCount,
                    viewModel = tunnelViewModel,
                    attemptCount = attemptCount
                )
            }
        }
    }

    BackHandler {
        // Intercepts system back so it follows the same order as the top bar arrow.
        if (showForm.value) showForm.value = false else rootNavController.popBackStack()
    }
}

/**
 * Logs the completion event, then resets authState to Form before authenticating, so the previous
 * Error or Finished value is cleared and the next result arrives as a fresh value for the keyed
 * effect.
 */
internal fun completeEmailOnboarding(tunnelViewModel: OnboardingTunnelViewModel) {
    HwTracking.trackEvent(
        "email_complete",
        mapOf(TrackingParam.EVENT_INFO.value to "onboarding"),
        HwTracking.defaultTrackers
    )
    tunnelViewModel.authState.value = UiState.Form
    // LOGIN keeps the continue button enabled but in its loading look, per
    // OnboardingButtonContent.
    tunnelViewModel.setLoadingState(AuthLoadingState.LOGIN)
    val method = AuthMethod.EMAIL
    // Launched in the view model's scope rather than the composition's, so authentication keeps
    // running if this screen recomposes or leaves composition.
    tunnelViewModel.viewModelScope.launch {
        tunnelViewModel.authenticate(method)
    }
}
