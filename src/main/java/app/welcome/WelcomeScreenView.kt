/*
 * Shows the welcome screen: a cropped full-screen background image with a bottom-anchored column
 * of logo, title, two description texts and two navigation buttons. On first composition it reads
 * the profile view model's redirection state once and, for a reset-password or web-view redirect,
 * clears the redirect and navigates through the root NavController from an effect. A separate
 * effect reads a stored preference and raises a local flag that opens an app-update bottom sheet,
 * which lowers the flag again when dismissed.
 */
package app.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.onboarding2.ProfileViewModel
import app.ui.util.AppUiHelper
import app.ui.text.textUnitOf
import androidx.compose.foundation.layout.safeDrawingPadding
import app.tracking2.Tracking
import app.rating.AppUpdateSheet
import app.dialog.HWBottomSheet
import app.buttons.HWButton
import app.redirection3.RedirectionActionType
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WelcomeScreen(rootNavController: NavController) {
    // The view model comes from Koin, and this screen reads its redirection state, redirection
    // handler and preferences.
    val profileViewModel: ProfileViewModel = koinViewModel()

    // Computed once and kept while the screen stays in composition, so a later change of
    // redirectionState does not change redirectDest; for example a ResetPassword type carrying
    // token t yields Destinations.Auth.ResetPassword(t), and a null type yields null.
    val redirectDest = remember {
        when (val state = profileViewModel.redirectionState.value?.type) {
            is RedirectionActionType.ResetPassword -> {
                // The redirect is cleared as soon as its type has been matched, before the
                // destination is built, and only in the two handled cases.
                profileViewModel.redirectionHandler.clearRedirect()
                Destinations.Auth.ResetPassword(state.token)
            }

            is RedirectionActionType.OpenInWebView -> {
                profileViewModel.redirectionHandler.clearRedirect()
                // The URL is passed on as its string form.
                Destinations.Utils.HWWebView(state.url.toString())
            }

            else -> null
        }
    }

    // With a null destination no effect is started and the screen simply shows its content.
    if(redirectDest != null){
        // Navigates once, from an effect, not again on each composition of this screen.
        LaunchedEffect(redirectDest) { rootNavController.navigate(redirectDest) }
    }

    // Plain remember, so the flag resets on recreation; the effect below then reads the preference
    // again.
    val showBottomSheet = remember { mutableStateOf(false) }
    // Resource id of the background image, saved across recreation.
    val imageRes = rememberSaveable { R.drawable.ic_welcome }

    // Keyed on Unit, so it runs once per entry into composition, and it only ever sets the flag to
    // true; a false preference leaves it unchanged.
    LaunchedEffect(Unit) {
        if(profileViewModel.preferences.getShouldBeUpdated()){
            showBottomSheet.value = true
        }

    }

    Tracking.TrackScreen(TrackingScreen.WELCOME_SCREEN)

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        // Modifier order matters here: safe-drawing insets apply first, then horizontalPadding on
        // every side, then verticalPadding is added at the bottom, so the bottom inset is
        // horizontalPadding plus verticalPadding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .padding(AppUiHelper.currentDimensions.horizontalPadding)
                .padding(
                    bottom = AppUiHelper.currentDimensions.verticalPadding,
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
        ) {
            Image(
                painter = painterResource(R.drawable.loading),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 150.dp, height = 66.dp)
            )

            // horizontalPadding is reused here as the vertical gap between the logo and the title.
            Spacer(
                modifier = Modifier
                    .height(AppUiHelper.currentDimensions.horizontalPadding)
            )

            val annotatedString = stringResource(R.string.welcome_title)

            Text(
                text = annotatedString,
                color = AppUiHelper.currentColors.text,
                style = AppUiHelper.currentTypography.title.copy(
                    fontSize = textUnitOf(40),
                    lineHeight = textUnitOf(48),
                ),
            )

            // Both description texts use the body style at the title's size, 40 with a line height
            // of 48.
            Text(
                text = stringResource(R.string.welcome_description_1),
                color = AppUiHelper.currentColors.text,
                style = AppUiHelper.currentTypography.body.copy(
                    fontSize = textUnitOf(40),
                    lineHeight = textUnitOf(48),
                ),
            )

            Text(
                text = stringResource(R.string.welcome_description_2),
                color = AppUiHelper.currentColors.text,
                style = AppUiHelper.currentTypography.body.copy(
                    fontSize = textUnitOf(40),
                    lineHeight = textUnitOf(48),
                ),
            )

            Spacer(
                modifier = Modifier
                    .height(AppUiHelper.currentDimensions.spacing)
            )

            // Each button has weight 1f, so they split the row width equally after the
            // horizontalPadding gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.horizontalPadding),
            ) {

                // The button labelled by R.string.signup opens Destinations.Auth.LoginView with
                // fromOnboarding set to false.
                HWButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.signup),
                    onClick = {
                        rootNavController.navigate(Destinations.Auth.LoginView(fromOnboarding = false))
                    },
                    style = HWButtonStyle.XL_OUTLINE_WHITE,
                )

                // The button labelled by R.string.register opens
                // Destinations.Onboarding.JobOnboarding.
                HWButton(
                    style = HWButtonStyle.XL_SECONDARY,
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.register),
                    onClick = {
                        rootNavController.navigate(Destinations.Onboarding.JobOnboarding)
                    }
                )
            }
        }
    }
    // Placed outside the Box and driven by showBottomSheet; dismissing it sets the flag back to
    // false, and the sheet's onClose callback is handed straight to AppUpdateSheet.
    HWBottomSheet(
        showBottomSheet.value,
        onDismissRequest = {
            showBottomSheet.value = false
        },
        skipPartiallyExpanded = false,
        content = { onClose ->
            AppUpdateSheet(onClose)
        }
    )

}
