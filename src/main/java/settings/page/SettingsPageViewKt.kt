package settings.page

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import auth.rememberGoogleSignInLauncher
import buttons.BackButton
import altelix.SearchClickAction
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.NavigationListLinkButton
import com.beldevan.android.vm.AuthLoadingState
import contextactions.ContextAction
import app.events.ObserveAsEvents
import insets.screenInsetsPadding
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import modifiers.noRippleClickable
import alerts.results.NavigationAction0
import app.alerts.home.NavigationActionLambda
import app.alerts.home.NavigationEventHandler
import app.compose.screens.ActionLambda
import navhandlers.ButtonPadding
import app.compose.screens.NavigationClickHandler
import navhandlers.NavigationLinkAction
import navlinks.NavigationAction
import navroutes.NavigationAction as RouteNavigationAction
import app.lambdas.ActionTask
import navtasks.NavigationAction as TaskNavigationAction
import org.koin.androidx.compose.koinViewModel
import sheetactions.ContextNavigationAction
import app.offers.detail.UpsertSheetReset
import app.ui.sheets.ConfirmSheet
import app.mysearch.SheetStateResetter
import snackbar.HwSnackbarHostState
import app.ui.callbacks.IndexedValueSupplier
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions as LocalAppDimensions
import app.vitae.LocalTypography as LocalAppTypography
import topbar.TopBarView
import app.tracking2.Tracking
import app.resume.training.TrainingActionCallback
import app.settings.SettingsViewModel

@Composable
fun SettingsPage(rootNavController: NavController, snackbarHostState: HwSnackbarHostState) {
    val viewModel: SettingsViewModel = koinViewModel()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the flag flips, not on every scrolled
    // pixel. It becomes true as soon as the page leaves the top and drives the top bar's scrolled
    // styling.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Kept as a State object rather than a delegated value. NavigationClickHandler receives the
    // State itself, and it also serves as the remember key for that click handler. Collection
    // pauses while the lifecycle is below STARTED.
    val isToggled = viewModel.isToggled.collectAsStateWithLifecycle()
    val isLoggedOut by viewModel.isLoggedOut.collectAsState()
    val showConfirmSheet = remember { mutableStateOf(false) }
    val googleSignInLauncher = rememberGoogleSignInLauncher(context)
    // Logs the screen view from composition, so it fires when the page is shown.
    Tracking.logScreenViewComposable(TrackingScreen.SETTINGS_PAGE)
    // The view model sees every result code before any snackbar is shown. RESULT_OK gets the first
    // snackbar. Every other code, including a cancelled or dismissed flow, gets the second one.
    val intentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        viewModel.onIntentResult(result.resultCode)
        if (result.resultCode == Activity.RESULT_OK) {
            coroutineScope.launch { showIntentLaunchSnackbarFirst(snackbarHostState, context) }
        } else {
            coroutineScope.launch { showIntentLaunchSnackbarSecond(snackbarHostState, context) }
        }
    }
    // receiveAsFlow hands each channel event to a single collector, so an event is handled once
    // and not replayed. The handler is rebuilt whenever the nav controller, context or snackbar
    // host changes.
    ObserveAsEvents(
        viewModel.events.receiveAsFlow(),
        null,
        remember(snackbarHostState, rootNavController, context) {
            NavigationEventHandler(rootNavController, context, snackbarHostState, 1)
        }
    )
    Column(modifier = Modifier.fillMaxSize().screenInsetsPadding()) {
        TopBarView(
            // Tapping the top bar scrolls the page back to the top
            Modifier.noRippleClickable(null) { coroutineScope.launch { scrollToTop(scrollState) } },
            {
                BackButton(onClick = remember(rootNavController) { NavigationAction0(4, rootNavController) })
            },
            stringResource(2131756009),
            isScrolled = isScrolled
        )
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(top = LocalAppDimensions.current.sectionSpacing, bottom = 72.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SettingsSection(stringResource(2131756006)) {
                NavigationListLinkButton(
                    stringResource(2131756008),
                    icon = painterResource(2131165294),
                    onClick = remember(rootNavController) { NavigationActionLambda(5, rootNavController) }
                )
                // Rows shown only to a logged-in user. The matching logged-out rows sit in the
                // branches below.
                if (!isLoggedOut) {
                    NavigationListLinkButton(
                        stringResource(2131756007),
                        icon = painterResource(2131165353),
                        onClick = remember(rootNavController) { RouteNavigationAction(5, rootNavController) }
                    )
                }
            }
            SettingsSection(stringResource(2131755997)) {
                if (!isLoggedOut) {
                    NavigationListLinkButton(
                        stringResource(if (isToggled.value) 2131756000 else 2131755999),
                        icon = painterResource(2131165349),
                        onClick = remember(isToggled, rootNavController) {
                            NavigationClickHandler(rootNavController, isToggled, 1)
                        }
                    )
                }
                // These rows replace the logged-in row above, so each state shows its own set and
                // the two never mix.
                if (isLoggedOut) {
                    NavigationListLinkButton(
                        stringResource(2131755994),
                        icon = painterResource(2131165324),
                        onClick = remember(rootNavController) { NavigationAction(3, rootNavController) }
                    )
                    NavigationListLinkButton(
                        stringResource(2131755993),
                        icon = painterResource(2131165317),
                        onClick = remember(rootNavController) { TaskNavigationAction(8, rootNavController) }
                    )
                    // The spinner appears only while the Google sign-in flow is running. It stops
                    // once the view model leaves AuthLoadingState.GOOGLE.
                    NavigationListLinkButton(
                        stringResource(2131756002),
                        icon = painterResource(2131165317),
                        isLoading = viewModel.authState == AuthLoadingState.GOOGLE,
                        onClick = remember(coroutineScope, viewModel, context, googleSignInLauncher, snackbarHostState) {
                            GoogleSignInAction(coroutineScope, viewModel, context, googleSignInLauncher, snackbarHostState)
                        }
                    )
                }
                NavigationListLinkButton(
                    stringResource(2131755998),
                    icon = painterResource(2131165341),
                    isExternal = true,
                    onClick = remember(rootNavController, context) { ActionTask(6, rootNavController, context) }
                )
                NavigationListLinkButton(
                    stringResource(2131755986),
                    icon = painterResource(2131165318),
                    onClick = remember(rootNavController) { NavigationLinkAction(2, rootNavController) }
                )
                NavigationListLinkButton(
                    stringResource(2131756004),
                    icon = painterResource(2131165381),
                    isExternal = true,
                    onClick = remember(rootNavController, context) { ActionLambda(7, rootNavController, context) }
                )
                NavigationListLinkButton(
                    stringResource(2131756001),
                    icon = painterResource(2131165331),
                    isExternal = true,
                    onClick = remember(rootNavController, context) {
                        ContextNavigationAction(4, rootNavController, context)
                    }
                )
                NavigationListLinkButton(
                    stringResource(2131756005),
                    icon = painterResource(2131165334),
                    isExternal = true,
                    onClick = remember(context) { SearchClickAction(11, context) }
                )
            }
            SettingsSection(stringResource(2131755987)) {
                NavigationListLinkButton(
                    stringResource(2131755992),
                    icon = painterResource(2131165384),
                    onClick = remember(context) { ContextAction(5, context) }
                )
                // This is read on each composition. When launching is not possible, a
                // disabled-colored row with its own click handler takes its place.
                if (viewModel.canLaunchIntent.value) {
                    NavigationListLinkButton(
                        stringResource(2131755996),
                        icon = painterResource(2131165323),
                        onClick = remember(viewModel, intentLauncher) {
                            TrainingActionCallback(8, viewModel, intentLauncher)
                        }
                    )
                } else {
                    NavigationListLinkButton(
                        stringResource(2131755995),
                        icon = painterResource(2131165323),
                        color = LocalAppColors.current.disabled,
                        onClick = remember { IndexedValueSupplier(9) }
                    )
                }
                // A logged-out user gets one error-colored row. A logged-in user gets the
                // confirm-sheet row plus a separate error-colored row.
                if (isLoggedOut) {
                    NavigationListLinkButton(
                        stringResource(2131755989),
                        icon = painterResource(2131165321),
                        color = LocalAppColors.current.error,
                        onClick = remember(rootNavController) { NavigationAction0(5, rootNavController) }
                    )
                } else {
                    NavigationListLinkButton(
                        stringResource(2131755990),
                        icon = painterResource(2131165328),
                        onClick = remember { SheetStateResetter(showConfirmSheet, 5) }
                    )
                    NavigationListLinkButton(
                        stringResource(2131755988),
                        icon = painterResource(2131165321),
                        color = LocalAppColors.current.error,
                        onClick = remember(rootNavController) { RouteNavigationAction(6, rootNavController) }
                    )
                }
            }
            Text(
                text = stringResource(2131756012, "9.5.0"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimensions.current.screenPadding),
                color = LocalAppColors.current.secondaryText,
                style = LocalAppTypography.current.caption
            )
        }
        // Intercepts the system back gesture, so back goes through the same navigation action
        // instead of default activity handling.
        BackHandler(onBack = remember(rootNavController) { ButtonPadding(8, rootNavController) })
        // The sheet is visible only while showConfirmSheet is true. It is placed outside the
        // scrolling Column, so it does not scroll with the list.
        ConfirmSheet(
            showConfirmSheet.value,
            remember(viewModel) { SearchClickAction(10, viewModel) },
            remember { UpsertSheetReset(showConfirmSheet, 7) }
        )
    }
}
