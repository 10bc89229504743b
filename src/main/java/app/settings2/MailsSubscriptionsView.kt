/*
 * Renders a scrollable settings screen listing mail subscriptions, each row showing a label and a
 * switch that both call the view model's toggleSubscription for that entry. The Koin-provided view
 * model supplies the list and a state value: an Error state shows a snackbar, while Default adds
 * nothing. One scroll state drives the list, tells the top bar whether content has moved, and lets
 * a tap on the top bar animate back to the top. The back button pops the root nav controller.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.buttons.HWIconButton as HwIconButton
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import divider.HWDivider as HwDivider
import app.ui.components2.renderSwitch as SwitchToggle
import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable
import modifiers.noRippleClickable
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState
import app.vitae.LocalDimensions as LocalHwDimensions
import app.vitae.LocalTypography as LocalHwTypography
import topbar.TopBarView
import app.tracking2.Tracking
import app.modifiers.screenContainer as screenBackground
import app.settings.MailsSubscriptionsViewModel

@Composable
fun MailsSubscriptionsView(rootNavController: NavController, snackbarHostState: HwSnackbarHostState) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recompositions and
    // configuration changes reuse the same view model and its subscription list.
    val mailsSubscriptionsViewModel = koinViewModel<MailsSubscriptionsViewModel>()
    // Captured during composition because the LaunchedEffect below runs outside composition, where
    // LocalContext cannot be read for getString.
    val context = LocalContext.current
    // Tied to this composable, so scroll animations launched from it are cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // derivedStateOf means readers see a change only when the boolean flips, not at every scroll
    // offset: scrolling from 0 to 40 changes it once to true, and from 40 to 80 not at all.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    Tracking.TrackScreen(TrackingScreen.MAILS_SUBSCRIPTIONS)
    when (mailsSubscriptionsViewModel.state.value) {
        is MailsSubscriptionsViewModel.ViewState.Default -> Unit
        is MailsSubscriptionsViewModel.ViewState.Error -> LaunchedEffect(Unit) {
            // Keyed on Unit, the effect runs once when the Error branch enters composition and is
            // not restarted by later recompositions while the state stays Error; leaving Error and
            // entering it again starts a new snackbar.
            snackbarHostState.showSnackbar(
                AnnotatedString(context.getString(2131755348)),
                icon = 2131165401,
                position = HwSnackbarPosition.BOTTOM,
            )
        }
    }
    Box(modifier = Modifier.screenBackground().fillMaxSize()) {
        Column {
            // Tapping the top bar scrolls the list back to the top
            TopBarView(
                modifier = Modifier.noRippleClickable(null) {
                    // animateScrollTo is a suspend call, which is why it is launched in the
                    // remembered scope rather than called from the click handler.
                    coroutineScope.launch { scrollState.animateScrollTo(0) }
                },
                navigationIcon = {
                    HwIconButton(
                        onClick = { rootNavController.popBackStack() },
                        content = TopBarActions.topBarAction,
                    )
                },
                title = stringResource(2131755830),
                isScrolled = isScrolled,
            )
            // Only this inner column scrolls, so the top bar stays fixed above it; the bottom
            // padding leaves 72 dp of empty space after the last row.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(
                        start = LocalHwDimensions.current.screenPadding,
                        top = LocalHwDimensions.current.spacing,
                        end = LocalHwDimensions.current.screenPadding,
                        bottom = 72.dp,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rows follow list order; with an empty list only the top bar renders, and the
                // last() call below never runs because the loop body is skipped.
                for (mailSubscription in mailsSubscriptionsViewModel.subscriptionList) {
                    // Tapping anywhere on the row makes the same toggle call as the switch, and
                    // onClickLabel gives accessibility services the subscription label as the
                    // action description.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClickLabel = mailSubscription.label) {
                                mailsSubscriptionsViewModel.toggleSubscription(mailSubscription.subscriptionType)
                            },
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = LocalHwDimensions.current.spacingL,
                                    top = LocalHwDimensions.current.spacing,
                                    end = LocalHwDimensions.current.spacingL,
                                    bottom = LocalHwDimensions.current.spacing,
                                ),
                            horizontalArrangement = Arrangement.spacedBy(LocalHwDimensions.current.spacing),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f) gives the label the width left after the switch is
                            // measured, so a long label wraps instead of pushing the switch off
                            // the row.
                            Text(
                                text = mailSubscription.label,
                                modifier = Modifier.fillMaxWidth().weight(1f),
                                style = LocalHwTypography.current.body,
                            )
                            // checked comes straight from isActive, and the Boolean passed to
                            // onCheckedChange is not used: the call sends only the
                            // subscriptionType.
                            SwitchToggle(
                                checked = mailSubscription.isActive,
                                onCheckedChange = {
                                    mailsSubscriptionsViewModel.toggleSubscription(mailSubscription.subscriptionType)
                                },
                            )
                        }
                        // No divider after the last entry
                        if (mailSubscription.subscriptionType != mailsSubscriptionsViewModel.subscriptionList.last().subscriptionType) {
                            // The match is by subscriptionType, not position: with types A, B, C
                            // dividers follow A and B only; if the last type also appears earlier,
                            // those earlier rows lose their divider too.
                            HwDivider()
                        }
                    }
                }
            }
        }
    }
}
