/*
 * Shows the notification onboarding step: a badge, headline and body text above three animated
 * sample notification cards, then a step indicator, a Next button and a later link. On API 33 and
 * above, Next launches the POST_NOTIFICATIONS system request, and the user's answer is handed to
 * NotificationOnboardingViewModel together with the root NavController. On older versions, Next
 * and the later link both call goToNextOnboardingStep directly. Both view models come from Koin,
 * and OnboardingTunnelViewModel also feeds the step indicator. The screen view is reported to
 * Tracking from within the composition.
 */
package app.onboarding.notification

import android.Manifest
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.analytics.ui.ClickableLabel
import app.bitmap.BadgeImage
import app.buttons.HWButton
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import app.onboarding2.NotificationOnboardingViewModel
import app.onboarding2.OnboardingTunnelViewModel
import app.compose.onboarding.OnboardingStepIndicator as StepProgress
import app.tracking2.Tracking
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationOnboardingScreen(
    rootNavController: NavController,
) {
    // Both view models are resolved through Koin; notificationVM is used only inside the
    // permission callback below.
    val notificationVM: NotificationOnboardingViewModel = koinViewModel()
    val onboardingTunnelVM: OnboardingTunnelViewModel = koinViewModel()
    val notificationOptedIn by onboardingTunnelVM.notificationOptedIn.collectAsState()

    // POST_NOTIFICATIONS is a runtime permission only from API 33 on
    val initializer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The callback fires once the system dialog returns and passes the granted flag and the
        // root NavController on, so the view model decides what follows; on API 32 and below
        // initializer stays null and the button takes its else branch.
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { granted ->
            notificationVM.onPermissionResult(granted, rootNavController)
        }
    } else {
        null
    }
    Tracking.logScreenViewComposable(TrackingScreen.NOTIFICATION_ONBOARDING)

    // SpaceEvenly splits the leftover height evenly around the content block and the action block;
    // the status and navigation bar insets are added after the top and side spacing, so they stack
    // on it rather than replace it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColorsLocal.current.background)
            .padding(top = LocalDimensions.current.spacingXl)
            .padding(horizontal = LocalDimensions.current.spacingM)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {

        Column {
            BadgeImage(
                painter = painterResource(R.drawable.ob_notification),
                color = BadgeImageColor.INFORMAL_GREEN,
                size = BadgeImageSize.M,
            )
            Spacer(modifier = Modifier.height(LocalDimensions.current.spacingS))
            Text(
                text = stringResource(R.string.ga_000_onboarding_notification_title_02),
                style = LocalTypography.current.headline,
                modifier = Modifier.fillMaxWidth(1f),
            )
            Text(
                text = stringResource(R.string.ga_000_onboarding_notification_01),
                style = LocalTypography.current.body,
                modifier = Modifier.fillMaxWidth(1f),
            )
            Spacer(modifier = Modifier.height(LocalDimensions.current.spacingL))
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f),
            ) {
                // Each card waits its durationMs before appearing, and the repeating ones hide
                // 2400 ms later, so the cards take turns: the market card shows from 800 to 3200
                // ms, the articles card from 3200 to 5600 ms, and the jobs card appears at 5600 ms
                // and stays.
                NotificationSampleAnimated(
                    cardTitle = stringResource(R.string.ga_000_onboarding_notification_jobs_title),
                    fakeLinesWidths = listOf(1f, 0.8f),
                    durationMs = 5600L,
                    repeat = false,
                )
                NotificationSampleAnimated(
                    cardTitle = stringResource(R.string.ga_000_notification_articles_title),
                    fakeLinesWidths = listOf(1f, 0.3f),
                    durationMs = 3200L,
                    repeat = true,
                )
                NotificationSampleAnimated(
                    cardTitle = stringResource(R.string.ga_000_notification_market_title),
                    fakeLinesWidths = listOf(1f),
                    durationMs = 800L,
                    repeat = true,
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The indicator is given currentStep() minus one as its current step and currentStep()
            // itself as the step count, so a value of 3 passes 2 and 3.
            StepProgress(
                currentStep = onboardingTunnelVM.currentStep() - 1,
                stepCount = onboardingTunnelVM.currentStep(),
            )

            Spacer(modifier = Modifier.height(LocalDimensions.current.spacingL))
            HWButton(
                text = stringResource(R.string.ga_000_next),
                style = HWButtonStyle.L_PRIMARY,
                modifier = Modifier
                    .fillMaxWidth(1f),
                onClick = {
                    if (initializer != null) {
                        // Only reached on API 33 and above; the outcome arrives through the
                        // callback given to rememberPermissionState, not here.
                        initializer.launchPermissionRequest()
                    } else {
                        // Pre-API 33 path: no dialog is shown, so Next goes straight on to the main
                        // view.
                        goToNextOnboardingStep(rootNavController)
                    }
                }
            )
            Spacer(modifier = Modifier.height(LocalDimensions.current.spacingM))
            // Unlike Next, this link never asks for the permission on any API level and always
            // calls goToNextOnboardingStep.
            ClickableLabel(
                text = stringResource(R.string.ga_000_notification_later),
                label = null,
                baseStyle = LocalTypography.current.link,
                onClick = {
                    goToNextOnboardingStep(rootNavController)
                },
            )
        }
    }
}
