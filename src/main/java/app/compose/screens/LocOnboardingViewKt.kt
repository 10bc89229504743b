/*
 * Builds the location onboarding screen: a search field with suggestions, a button that asks for
 * coarse location permission, and a step indicator. A single showReferential flag drives the
 * layout. When it is true, the illustration and the location button hide, the suggestion list
 * shows, and the alpha animation shrinks the spacing and text styles toward their compact values.
 * Each keystroke sends the query to LocOnboardingViewModel. Picking a suggestion and a successful
 * GPS lookup both lead to the contract onboarding destination. The top-bar back icon and the
 * system back both close the suggestions first, and pop the back stack only when the suggestions
 * are already closed.
 */
package app.compose.screens

import app.tracking2.Tracking
import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.lerp
import androidx.navigation.NavController
import app.buttons.HWButton as HwButton
import app.buttons.HWIconButton as HwIconButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.analytics.ui.ClickableLabel as HwTextButton
import app.compose.widgets.SearchTextField
import theme.HwTheme
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.compose.referential.ReferentialSuggestionsList
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.compose.onboarding.OnboardingStepIndicator
import topbar.TopBarView
import app.onboarding2.LocOnboardingViewModel
import app.onboarding2.OnboardingTunnelViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocOnboarding(
    navController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // Both view models come from Koin. The first is read for the selection, search results and
    // loading state, and the second supplies the step count.
    val locOnboardingViewModel = koinViewModel<LocOnboardingViewModel>()
    val onboardingViewModel = koinViewModel<OnboardingTunnelViewModel>()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // This scope is tied to the composition, so plain callbacks can use it to run the suspending
    // alpha animation and the permission result handler.
    val coroutineScope = rememberCoroutineScope()

    // This flag is true while the suggestion list is open. It starts false, so the screen opens in
    // the expanded layout.
    val showReferential = remember { mutableStateOf(false) }
    // This is the text shown in the search field. It starts with the label of the view model's
    // current selection, or is empty when nothing is selected.
    val currentLocation = remember { mutableStateOf(locOnboardingViewModel.selected.value?.label ?: "") }

    // The alpha runs from 0, the expanded layout, to 1, the compact layout, and is the only input
    // to the three interpolations below.
    val alpha = remember { Animatable(initialValue = 0f) }
    // Sizes and styles move from the expanded layout to the compact one while the referential is shown
    val expandedSpacing = HwTheme.spacing.spacingXl
    val collapsedSpacing = HwTheme.spacing.m
    // This is keyed on alpha.value, so the value is rebuilt on each animation frame; at alpha 0.5
    // the height lies halfway between spacingXl and m.
    val spacerHeight = remember(alpha.value) {
        derivedStateOf { lerp(expandedSpacing, collapsedSpacing, alpha.value) }
    }
    val expandedTextStyle = HwTheme.typography.titleLarge
    val collapsedTextStyle = HwTheme.typography.titleMedium
    // The title style is interpolated the same way: it equals titleLarge at 0 and titleMedium at
    // 1, with font size and the other fields blended in between.
    val textStyle = remember(alpha.value) {
        derivedStateOf { lerp(expandedTextStyle, collapsedTextStyle, alpha.value) }
    }
    val expandedSubtitleStyle = HwTheme.typography.label
    val collapsedSubtitleStyle = HwTheme.typography.caption
    // The subtitle blends from label at 0 to caption at 1.
    val subtitleStyle = remember(alpha.value) {
        derivedStateOf { lerp(expandedSubtitleStyle, collapsedSubtitleStyle, alpha.value) }
    }

    // When the suggestions close, for example through back, focus is cleared so the search field
    // no longer stays focused while the list is hidden.
    LaunchedEffect(showReferential.value) {
        if (!showReferential.value) {
            focusManager.clearFocus()
        }
    }
    // Reports this screen to tracking as part of composition.
    Tracking.TrackScreen(screen = TrackingScreen.LOC_ONBOARDING)

    // The callback receives the grant result as it. Because locationPermissionHandler is
    // suspending, it is launched in the screen's scope instead of being called directly.
    val locationPermissionState =
        rememberPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION) {
            coroutineScope.launch {
                locationPermissionHandler(
                    allGranted = it,
                    viewModel = locOnboardingViewModel,
                    context = context,
                    navController = navController,
                    snackbarHostState = snackbarHostState
                )
            }
        }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(HwTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBarView(
            navigationIcon = {
                HwIconButton(
                    onClick = {
                        if (showReferential.value) {
                            // The first press of the back icon only closes the suggestion list;
                            // the screen is left only when the list is already closed.
                            showReferential.value = false
                        } else {
                            navController.popBackStack()
                        }
                    }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null
                    )
                }
            },
            actions = {
                if (!showReferential.value)
                    HwTextButton(
                        text = stringResource(R.string.loc_onboarding_title),
                        label = null,
                        baseStyle = LocalTypography.current.titleSmall,
                        modifier = Modifier.padding(end = LocalSpacing.current.l),
                        onClick = { navController.popBackStack() }
                    )
            }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = HwTheme.spacing.l),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The illustration fades out in 150 ms with no delay but fades back in only after a
            // 120 ms delay, over 250 ms. It also shrinks and expands vertically, so it clears
            // space quickly when the field takes focus.
            AnimatedVisibility(
                visible = !showReferential.value,
                enter = fadeIn(
                    animationSpec = tween(durationMillis = 250, delayMillis = 120, easing = LinearEasing)
                ) + expandVertically(),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 150, delayMillis = 0, easing = LinearEasing)
                ) + shrinkVertically()
            ) {
                Image(
                    painter = painterResource(R.drawable.illustration_loc_onboarding),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.height(HwTheme.spacing.s))
            // The style comes from the interpolated state, so the title shrinks as the alpha
            // rises.
            Text(
                text = stringResource(R.string.loc_onboarding_explain),
                modifier = Modifier.fillMaxWidth(),
                style = textStyle.value
            )
            Text(
                text = stringResource(R.string.loc_onboarding_body),
                modifier = Modifier.fillMaxWidth(),
                style = subtitleStyle.value
            )
            // As the suggestions open, this gap shrinks from spacingXl to m.
            Spacer(modifier = Modifier.height(spacerHeight.value))
            // isFocused follows showReferential. A focus change sets the flag before launching
            // animateAlpha, so the animation heads to 1 on focus and to 0 on blur. Each edit
            // updates the shown text and starts a search in the view model.
            SearchTextField(
                value = currentLocation.value,
                isLoading = locOnboardingViewModel.loading.value,
                placeholder = stringResource(R.string.loc_onboarding_hint),
                isFocused = showReferential.value,
                onFocusChange = { focused ->
                    showReferential.value = focused
                    coroutineScope.launch {
                        animateAlpha(alpha, showReferential)
                    }
                },
                onValueChange = {
                    currentLocation.value = it
                    locOnboardingViewModel.search(it)
                },
                leadingIcon = painterResource(R.drawable.ic_location),
            )
            // The location button shows only while the suggestions are closed. Tapping it requests
            // coarse location, and the result goes to the permission callback above.
            AnimatedVisibility(
                visible = !showReferential.value
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalSpacing.current.l)
                ) {
                    HwButton(
                        modifier = Modifier
                            .width(IntrinsicSize.Max),
                        text = stringResource(R.string.loc_onboarding_location_button),
                        leadingIcon = painterResource(R.drawable.ic_location),
                        onClick = {
                            locationPermissionState.launchPermissionRequest()
                        },
                        style = HWButtonStyle.M_OUTLINE,
                        enabled = true,
                        loading = locOnboardingViewModel.loading.value
                    )
                }
            }
            AnimatedVisibility(
                visible = showReferential.value
            ) {
                // Choosing a suggestion stores it in the view model, writes its label into the
                // field, and moves on to contract onboarding.
                ReferentialSuggestionsList(
                    items = locOnboardingViewModel.results,
                    query = currentLocation.value,
                    onItemClick = { item: ReferentialItem ->
                        locOnboardingViewModel.selectLocation(item)
                        currentLocation.value = item.label
                        navController.navigate(Destinations.Onboarding.ContractOnboarding)
                    },
                    showDivider = false,
                    backgroundColor = LocalColors.current.background,
                    modifier = Modifier.padding(horizontal = LocalSpacing.current.m)
                )
            }
            // This spacer takes the leftover height, so the step indicator sits at the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // currentStep is fixed at 1, while stepCount is read from the tunnel view model.
                OnboardingStepIndicator(
                    currentStep = 1,
                    stepCount = onboardingViewModel.currentStep()
                )
                Spacer(modifier = Modifier.height(HwTheme.spacing.spacingXxl))
            }
        }
    }
    // System back follows the same rule as the back icon: it closes the suggestions first and
    // leaves the screen only when they are closed.
    BackHandler {
        if (showReferential.value) {
            showReferential.value = false
        } else {
            navController.popBackStack()
        }
    }
}
