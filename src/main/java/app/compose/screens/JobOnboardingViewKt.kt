/*
 * Builds an onboarding screen with a search field: typed text goes to the view model's search, and
 * suggestions come from its results. One local flag, cityAutocompleted, switches the screen
 * between a header mode and a suggestion mode. Focusing the field sets the flag and animates the
 * shared Animatable toward 1, which shrinks the title, the subtitle and the spacing by
 * interpolation and hides the illustration and the top-bar label action. Both back paths clear the
 * flag first and pop the back stack only when it is already false. Choosing a suggestion stores it
 * in the view model and navigates to the location step.
 */
package app.compose.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.ui.res.painterResource
import com.beldevan.android.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.lerp
import androidx.navigation.NavController
import app.buttons.HWIconButton as TopBarIconButton
import app.compose.onboarding.OnboardingStepIndicator
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import app.compose.referential.ReferentialSuggestionsList
import topbar.TopBarView
import app.analytics.ui.ClickableLabel
import androidx.compose.ui.text.LinkInteractionListener
import app.compose.widgets.SearchTextField
import app.analytics.ui.linkTextStyle as linkTextStyles
import app.tracking2.Tracking as ScreenTracking
import com.beldevan.android.ui.compose.navigation.Destinations
import app.onboarding2.JobOnboardingViewModel as CityViewModel
import app.onboarding2.OnboardingTunnelViewModel as TunnelViewModel
import theme.HwTheme as AppTheme
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions as LocalAppDimensions
import app.vitae.LocalTypography as LocalAppTypography
import com.beldevan.android.tracking.models.TrackingScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun JobOnboarding(navController: NavController) {
    // The focus callback is not a suspend context, so the header animation is launched in this
    // scope.
    val scope = rememberCoroutineScope()
    val cityViewModel = koinViewModel<CityViewModel>()
    val tunnelViewModel = koinViewModel<TunnelViewModel>()
    val focusManager = LocalFocusManager.current
    // This flag is true while the search field has focus. It controls the image, the label action,
    // the suggestion list and what back does.
    var cityAutocompleted by remember { mutableStateOf(false) }
    // The text is seeded once from the view model's current selection, so a label chosen earlier
    // shows again. With no selection it starts empty.
    var selectedValue by remember { mutableStateOf(cityViewModel.selected.value?.label ?: "") }
    // Progress runs from 0 (full header) to 1 (compact). AnimateVisibilityEffect moves it between
    // these values with 500 ms tweens.
    val animation = remember { Animatable(0f) }

    // Spacing and text styles shrink while the city suggestions are shown
    val spacingXLarge = AppTheme.dimensions.spacingXl
    val spacingMedium = AppTheme.dimensions.spacingMedium
    // The key is animation.value, so the spacer height is recomputed on every animation frame. At
    // 0 it gives spacingXl, at 1 spacingMedium, and at 0.5 the midpoint between them.
    val spacerHeight by remember(animation.value) {
        derivedStateOf { lerp(spacingXLarge, spacingMedium, animation.value) }
    }
    val headlineLarge = AppTheme.typography.titleLarge
    val headlineSmall = AppTheme.typography.titleSmall
    // The title style is interpolated from titleLarge to titleSmall with the same progress value,
    // so it shrinks in step with the spacer.
    val titleStyle by remember(animation.value) {
        derivedStateOf { lerp(headlineLarge, headlineSmall, animation.value) }
    }
    val bodyLarge = AppTheme.typography.bodyLarge
    val bodySmall = AppTheme.typography.bodySmall
    // The subtitle style moves from bodyLarge to bodySmall on the same progress value.
    val subtitleStyle by remember(animation.value) {
        derivedStateOf { lerp(bodyLarge, bodySmall, animation.value) }
    }

    // Leaving the autocomplete mode dismisses the keyboard
    LaunchedEffect(cityAutocompleted) {
        // This also runs on the first composition, because the flag starts false. Passing false
        // clears focus without forcing it.
        if (!cityAutocompleted) {
            focusManager.clearFocus(false)
        }
    }
    ScreenTracking.TrackScreen(TrackingScreen.JOB_ONBOARDING)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The top-bar back icon first leaves suggestion mode. It leaves the screen only when
        // suggestion mode is already off.
        TopBarView(
            navigationIcon = {
                TopBarIconButton(onClick = {
                    if (cityAutocompleted) {
                        cityAutocompleted = false
                    } else {
                        navController.popBackStack()
                    }
                }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                if (!cityAutocompleted) {
                    // This action appears only in header mode. It goes straight to the location
                    // step without selecting a suggestion.
                    ClickableLabel(
                        text = stringResource(2131755209),
                        label = null,
                        baseStyle = LocalAppTypography.current.labelLarge,
                        modifier = Modifier.padding(end = LocalAppDimensions.current.spacingLarge),
                        onClick = { navController.navigate(Destinations.Onboarding.LocOnboarding) }
                    )
                }
            }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.spacingLarge)
        ) {
            // Showing waits 120 ms and then fades in over 250 ms. Hiding fades out over 150 ms
            // with no delay, so the image leaves faster than it returns.
            AnimatedVisibility(
                visible = !cityAutocompleted,
                enter = fadeIn(tween(250, 120, LinearOutSlowInEasing)) + expandVertically(),
                exit = fadeOut(tween(150, 0, LinearOutSlowInEasing)) + shrinkVertically()
            ) {
                Image(painterResource(R.drawable.ic_job_title), contentDescription = null)
            }
            Spacer(Modifier.height(AppTheme.dimensions.spacingSmall))
            Text(
                text = stringResource(2131755790),
                modifier = Modifier.fillMaxWidth(),
                style = titleStyle
            )
            Text(
                text = stringResource(2131755791),
                modifier = Modifier.fillMaxWidth(),
                style = subtitleStyle
            )
            Spacer(Modifier.height(spacerHeight))
            // On focus change the flag is updated before the coroutine starts, so the animation
            // targets the new mode: 1 when focused, 0 when not. A later animateTo on the same
            // Animatable cancels a running one. Every keystroke updates the shown text and calls
            // search, with no debounce here.
            SearchTextField(
                value = selectedValue,
                isLoading = cityViewModel.loading.value,
                placeholder = stringResource(2131755787),
                isFocused = cityAutocompleted,
                onFocusChange = { focused ->
                    cityAutocompleted = focused
                    scope.launch { AnimateVisibilityEffect(animation, cityAutocompleted) }
                },
                onValueChange = { text ->
                    selectedValue = text
                    cityViewModel.search(text)
                },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words)
            )
            // The suggestion list is composed only in suggestion mode, under the search field.
            AnimatedVisibility(visible = cityAutocompleted) {
                // A click puts the item's label in the field, records the item with select and
                // then navigates forward. The query passed in is the current field text.
                ReferentialSuggestionsList(
                    enabled = true,
                    items = cityViewModel.results,
                    query = selectedValue,
                    onItemClick = { item ->
                        selectedValue = item.label
                        cityViewModel.select(item)
                        navController.navigate(Destinations.Onboarding.LocOnboarding)
                    },
                    showDivider = false,
                    backgroundColor = LocalAppColors.current.background,
                    modifier = Modifier.padding(horizontal = LocalAppDimensions.current.spacingMedium)
                )
            }
        }
        // The weighted spacer takes the leftover height, which pushes the login text and step
        // indicator to the bottom.
        Spacer(Modifier.weight(1f))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first string is plain text. Only the second string carries the clickable link.
            val loginText = buildAnnotatedString {
                append(stringResource(2131755788))
                // The link opens the login destination with fromOnboarding set to true.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "login",
                        styles = linkTextStyles(),
                        linkInteractionListener = LinkInteractionListener { navController.navigate(Destinations.Auth.LoginView(fromOnboarding = true)) }
                    )
                ) {
                    append(stringResource(2131755789))
                }
            }
            Text(
                text = loginText,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.labelLarge
            )
            Spacer(Modifier.height(AppTheme.dimensions.spacing3xl))
            // currentStep is fixed at 0 because this screen is the first step of the indicator.
            OnboardingStepIndicator(currentStep = 0, stepCount = tunnelViewModel.currentStep())
            Spacer(Modifier.height(AppTheme.dimensions.spacing2xl))
        }
    }
    // System back follows the same two-stage rule as the top-bar icon: it clears suggestion mode
    // first and pops the back stack only when the mode is already off.
    BackHandler {
        if (cityAutocompleted) {
            cityAutocompleted = false
        } else {
            navController.popBackStack()
        }
    }
}
