/*
 * Builds the settings screen: a fixed top bar over a scrolling column of link sections, whose
 * entries are chosen from login state collected from SettingsViewModel. Taps navigate through
 * rootNavController, open external URIs, start intents or set local state such as the logout
 * confirm sheet. One-shot view-model events are drained in a LaunchedEffect and turned into
 * navigation or snackbars, and the result of the launched intent picks one of two snackbars. The
 * composition-bound coroutineScope runs the snackbar, scroll and Google-linking coroutines that
 * plain click callbacks cannot run themselves.
 */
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
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.navigation.NavigationListLinkButton
import com.beldevan.android.vm.AuthLoadingState
import com.beldevan.android.core.models.auth.SignUpOrigin
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import modifiers.noRippleClickable
import app.modifier.withSystemBarPadding as screenInsetsPadding
import app.ui.sheets.showConfirmSheet as ConfirmSheet
import app.buttons.HWIconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions as LocalAppDimensions
import app.vitae.LocalTypography as LocalAppTypography
import topbar.TopBarView
import app.tracking2.Tracking
import app.settings.SettingsViewModel

@Composable
fun SettingsPage(rootNavController: NavController, snackbarHostState: HwSnackbarHostState) {
    // koinViewModel scopes the view model to the current ViewModelStoreOwner, so it outlives
    // recompositions of this function.
    val viewModel: SettingsViewModel = koinViewModel()
    val context = LocalContext.current
    // Click lambdas and the result callback are not suspend contexts, so they launch into this
    // scope; its coroutines are cancelled when SettingsPage leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every pixel:
    // scrolling from 0 to 40 flips it to true once, and scrolling on from 40 to 300 changes
    // nothing.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Starts as false until loggedInFlow emits, and collection pauses while the lifecycle is below
    // STARTED; its value picks both label and destination of the password entry.
    val isToggled = viewModel.loggedInFlow.collectAsStateWithLifecycle(false)
    // collectAsState without an initial value needs a StateFlow, and unlike the line above it
    // keeps collecting regardless of lifecycle.
    val isLoggedIn by viewModel.authState.collectAsState()
    val isLoggedOut = !isLoggedIn
    val showConfirmSheet = remember { mutableStateOf(false) }
    Tracking.logScreenViewComposable(TrackingScreen.SETTINGS_PAGE)
    // The view model is told the result code before a snackbar is chosen: RESULT_OK (-1) shows the
    // first snackbar, and RESULT_CANCELED (0) or any other code shows the second.
    val intentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        viewModel.onIntentResult(result.resultCode)
        if (result.resultCode == Activity.RESULT_OK) {
            coroutineScope.launch { showIntentLaunchSnackbarFirst(snackbarHostState, context) }
        } else {
            coroutineScope.launch { showIntentLaunchSnackbarSecond(snackbarHostState, context) }
        }
    }
    // Keyed on Unit, so the collector starts once per entry into composition; receiveAsFlow hands
    // each channel element to one collector only, so an event handled here is not replayed later.
    LaunchedEffect(Unit) {
        viewModel.events.receiveAsFlow().collect { event ->
            when (event) {
                is SettingsViewModel.AuthState.SignInGoogleSuccess -> {
                    // Leaves settings before the success message; the snackbar host is owned by
                    // the caller rather than this screen.
                    rootNavController.popBackStack()
                    snackbarHostState.ShowSuccessMessageCoroutine(context)
                }
                is SettingsViewModel.AuthState.LoggedOut -> rootNavController.navigate(Destinations.Start.WelcomeScreen) {
                    // Popping up to the graph id inclusively clears the whole back stack, so back
                    // from the welcome screen cannot return to settings.
                    popUpTo(rootNavController.graph.id) { inclusive = true }
                }
                is SettingsViewModel.AuthState.Error -> snackbarHostState.ShowErrorMessageCoroutine(context)
            }
        }
    }
    // The outer column holds the fixed top bar and the scrolling content below it.
    Column(modifier = Modifier.fillMaxSize().screenInsetsPadding()) {
        // Arguments are positional: modifier, title, navigation icon slot, then isScrolled;
        // scrollToTop suspends, which is why the click launches it in the shared scope.
        TopBarView(
            // Tapping the top bar scrolls the page back to the top
            Modifier.noRippleClickable(null) { coroutineScope.launch { scrollToTop(scrollState) } },
            stringResource(2131756009),
            {
                HWIconButton(onClick = { rootNavController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            },
            isScrolled = isScrolled
        )
        // Only this inner column scrolls, using the same scrollState the top bar reads, and 72 dp
        // of space follows the last item.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(top = LocalAppDimensions.current.sectionSpacing, bottom = 72.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The notification link always shows; the mail subscriptions link needs a logged-in
            // user.
            SettingsSection(stringResource(2131756006)) {
                NavigationListLinkButton(
                    stringResource(2131756008),
                    icon = painterResource(2131165294),
                    onClick = { rootNavController.navigate(Destinations.Settings.NotificationManagement) }
                )
                if (!isLoggedOut) {
                    NavigationListLinkButton(
                        stringResource(2131756007),
                        icon = painterResource(2131165353),
                        onClick = { rootNavController.navigate(Destinations.Settings.MailsSubscriptionsView) }
                    )
                }
            }
            SettingsSection(stringResource(2131755997)) {
                if (!isLoggedOut) {
                    // Label and destination both read isToggled.value, so they always match: true
                    // gives the edit-password label and EditPassword, false the create-password
                    // label and CreatePassword.
                    NavigationListLinkButton(
                        stringResource(if (isToggled.value) 2131756000 else 2131755999),
                        icon = painterResource(2131165349),
                        onClick = {
                            rootNavController.navigate(if (isToggled.value) Destinations.Auth.EditPassword else Destinations.Auth.CreatePassword)
                        }
                    )
                }
                // Logged-out users get account creation, login and Google linking instead of the
                // password entry.
                if (isLoggedOut) {
                    NavigationListLinkButton(
                        stringResource(2131755994),
                        icon = painterResource(2131165324),
                        onClick = { rootNavController.navigate(Destinations.Auth.CreateAccountWithoutEmail(SignUpOrigin.SETTINGS)) }
                    )
                    NavigationListLinkButton(
                        stringResource(2131755993),
                        icon = painterResource(2131165317),
                        onClick = { rootNavController.navigate(Destinations.Auth.LoginView(false)) }
                    )
                    // The spinner shows while loadingState is GOOGLE; runGoogleLinking gets the
                    // same scope, so work it starts there is cancelled with this screen.
                    NavigationListLinkButton(
                        stringResource(2131756002),
                        icon = painterResource(2131165317),
                        loading = viewModel.loadingState == AuthLoadingState.GOOGLE,
                        onClick = { coroutineScope.launch { runGoogleLinking(coroutineScope, snackbarHostState, context, viewModel) } }
                    )
                }
                NavigationListLinkButton(
                    stringResource(2131755998),
                    icon = painterResource(2131165341),
                    onClick = { context.openUrl("https://www.example.com/help") }
                )
                NavigationListLinkButton(
                    stringResource(2131755986),
                    icon = painterResource(2131165318),
                    onClick = { rootNavController.navigate(Destinations.Settings.EvriLioSetting) }
                )
                NavigationListLinkButton(
                    stringResource(2131756004),
                    icon = painterResource(2131165381),
                    onClick = { context.openUrl(context.getString(com.beldevan.android.R.string.subscription_link_1_url)) }
                )
                NavigationListLinkButton(
                    stringResource(2131756001),
                    icon = painterResource(2131165331),
                    onClick = { context.openUrl(context.getString(com.beldevan.android.R.string.subscription_link_2_url)) }
                )
                // The market scheme points at this app's own package entry.
                NavigationListLinkButton(
                    stringResource(2131756005),
                    icon = painterResource(2131165334),
                    onClick = { context.openUrl("market://details?id=" + context.packageName) }
                )
            }
            SettingsSection(stringResource(2131755987)) {
                // Shares this package's Play Store link as plain text through a chooser with no
                // title; NEW_TASK lets startActivity work even from a non-Activity context.
                NavigationListLinkButton(
                    stringResource(2131755992),
                    icon = painterResource(2131165384),
                    onClick = {
                        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
                        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                )
                // When canLaunchIntent is false, the entry is drawn with the disabled tint and an
                // empty onClick; when true, startUpdate gets the launcher whose result is handled
                // above.
                if (viewModel.canLaunchIntent.value) {
                    NavigationListLinkButton(
                        stringResource(2131755996),
                        icon = painterResource(2131165323),
                        onClick = { viewModel.startUpdate(context, intentLauncher) }
                    )
                } else {
                    NavigationListLinkButton(
                        stringResource(2131755995),
                        icon = painterResource(2131165323),
                        tint = LocalAppColors.current.disabled,
                        onClick = {}
                    )
                }
                // Logged-out users see only account deletion; logged-in users also get a logout
                // entry.
                if (isLoggedOut) {
                    NavigationListLinkButton(
                        stringResource(2131755989),
                        icon = painterResource(2131165321),
                        tint = LocalAppColors.current.error,
                        onClick = { rootNavController.navigate(Destinations.DeleteAccount.DeleteAccountTunnel) }
                    )
                } else {
                    // Logout only opens the confirm sheet; the view model is called from the
                    // sheet's confirm callback.
                    NavigationListLinkButton(
                        stringResource(2131755990),
                        icon = painterResource(2131165328),
                        onClick = { showConfirmSheet.value = true }
                    )
                    NavigationListLinkButton(
                        stringResource(2131755988),
                        icon = painterResource(2131165321),
                        tint = LocalAppColors.current.error,
                        onClick = { rootNavController.navigate(Destinations.DeleteAccount.DeleteAccountTunnel) }
                    )
                }
            }
            // The footer formats a string resource with a fixed version argument.
            Text(
                text = stringResource(2131756012, "9.5.0"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimensions.current.screenPadding),
                color = LocalAppColors.current.secondaryText,
                style = LocalAppTypography.current.caption
            )
        }
        // System back does the same as the top bar arrow.
        BackHandler(onBack = { rootNavController.popBackStack() })
        // Arguments are visibility, confirm and dismiss; both callbacks hide the sheet first, and
        // only confirm calls logout.
        ConfirmSheet(
            showConfirmSheet.value,
            { showConfirmSheet.value = false; viewModel.logout() },
            { showConfirmSheet.value = false }
        )
    }
}

/** Opens [url] in the app that handles it (browser, store). */
private fun android.content.Context.openUrl(url: String) {
    // Both web links and the market scheme go through here; NEW_TASK lets a non-Activity context
    // start the view intent.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
