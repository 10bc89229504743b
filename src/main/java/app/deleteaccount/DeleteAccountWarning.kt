/*
 * Builds the delete-account warning screen and wires its buttons to the view model obtained
 * through Koin. One of two layouts is chosen from whether the user had a subscription when the
 * screen was first shown. In each layout, one button navigates to feedback and the other calls
 * startUnsubscribe. startUnsubscribe sets the state to LoadingUnsubscribed and runs
 * UnsubscribeUserAction in the view model's scope. Every state change relaunches
 * DeleteAccountStateEffect, which handles snackbars, navigation and tracking, while the same state
 * drives the buttons' enabled and loading flags.
 */
package app.deleteaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.R
import app.account.delete.DeleteAccountViewModel
import app.account.delete.DeleteAccountViewModel.UnsubscribeUserAction
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.tracking2.Tracking
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import modifiers.bottomBarPadding
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.modifier.withSystemBarPadding as screenPadding
import snackbar.HwSnackbarHostState
import theme.HwTheme as VitaeTheme
import topbar.TopBarView

@Composable
fun DeleteAccountWarning(
    snackbarHostState: HwSnackbarHostState,
    navigateBack: () -> Unit,
    navigateToFeedback: () -> Unit,
    navigateToAccountDeleted: () -> Unit,
) {
    val context = LocalContext.current
    val viewModel: DeleteAccountViewModel = koinViewModel()
    // hasSubscription is read once and kept across recomposition and saved-state restore, so a
    // later change, for example after unsubscribing, does not swap the layout while the screen is
    // open.
    val isPremiumUser = rememberSaveable { viewModel.hasSubscription }
    // Remembered so the same State object survives recomposition; startUnsubscribe reads it when a
    // button is tapped, and it is true only while the state is LoadingUnsubscribed.
    val unsubscribeClicked = remember {
        derivedStateOf { viewModel.getState() == DeleteAccountViewModel.State.LoadingUnsubscribed }
    }

    Tracking.logScreenViewComposable(screen = TrackingScreen.DELETE_ACCOUNT)

    val state = viewModel.getState()
    // Keyed on state: a new state cancels the running effect and starts DeleteAccountStateEffect
    // again, while recomposing with an unchanged state does not relaunch it.
    LaunchedEffect(state) {
        DeleteAccountStateEffect(
            viewModel = viewModel,
            context = context,
            snackbarHostState = snackbarHostState,
            navigateBack = navigateBack,
            navigateToAccountDeleted = navigateToAccountDeleted,
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalVitaeColors.current.background)
            .screenPadding(),
    ) {
        TopBarView(
            title = stringResource(id = R.string.delete_screen_title),
            actions = {
                HWIconButton(
                    onClick = navigateBack,
                    modifier = Modifier.padding(end = LocalVitaeDimensions.current.spacingM),
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
                }
            },
        )

        // With a subscription, the error-styled button starts the unsubscribe and the primary
        // button goes to feedback. Without one, DeleteAccountContentAlt gets navigateToFeedback as
        // onUnsubscribe and startUnsubscribe as onDelete. Its error-styled button therefore goes
        // to feedback and its primary button starts the unsubscribe.
        if (isPremiumUser) {
            // Each flag matches exactly one state, so at most one is true: LoadingDelete gives
            // deleting=true, unsubscribing=false; Default gives both false.
            DeleteAccountContent(
                deleting = state == DeleteAccountViewModel.State.LoadingDelete,
                unsubscribing = state == DeleteAccountViewModel.State.LoadingUnsubscribed,
                onUnsubscribe = {
                    startUnsubscribe(viewModel, unsubscribeClicked)
                },
                onDelete = {
                    navigateToFeedback()
                },
            )
        } else {
            DeleteAccountContentAlt(
                deleting = state == DeleteAccountViewModel.State.LoadingDelete,
                unsubscribing = state == DeleteAccountViewModel.State.LoadingUnsubscribed,
                onUnsubscribe = {
                    navigateToFeedback()
                },
                onDelete = {
                    startUnsubscribe(viewModel, unsubscribeClicked)
                },
            )
        }
    }
}

/**
 * If the state is already LoadingUnsubscribed, the function returns without tracking or launching,
 * so repeated taps during a running unsubscribe do nothing.
 */
fun startUnsubscribe(viewModel: DeleteAccountViewModel, unsubscribeClicked: State<Boolean>) {
    if (!unsubscribeClicked.value) {
        Tracking.trackEventWithoutParams("go_to_unsubscribe")
        // The state is set before the coroutine is launched, so the buttons switch to loading and
        // a second tap already finds LoadingUnsubscribed.
        viewModel.uiState.value = DeleteAccountViewModel.State.LoadingUnsubscribed
        // Running in viewModelScope lets the unsubscribe continue if this composable leaves
        // composition; it ends only when the view model is cleared.
        viewModel.viewModelScope.launch {
            UnsubscribeUserAction(viewModel = viewModel)()
        }
    }
}

/**
 * The ColumnScope receiver is needed for weight(1f) below, which lets the body take the height
 * left under the top bar.
 */
@Composable
fun ColumnScope.DeleteAccountContent(
    deleting: Boolean,
    unsubscribing: Boolean,
    onUnsubscribe: () -> Unit,
    onDelete: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Horizontal padding sits outside the scroll, and the top padding after verticalScroll applies
    // to the scrolled content.
    Column(
        modifier = Modifier
            .padding(horizontal = VitaeTheme.dimensions.spacingXl)
            .verticalScroll(scrollState)
            .padding(top = VitaeTheme.dimensions.spacingM)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.delete_screen_unsubscribe_title),
            textAlign = TextAlign.Start,
            style = VitaeTheme.typography.title,
        )
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingXl))
        Image(
            painter = painterResource(id = R.drawable.img_delete_account),
            contentDescription = null,
            modifier = Modifier.height(140.dp),
        )
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingXxl))
        Text(
            text = stringResource(id = R.string.delete_screen_unsubscribe_description),
            textAlign = TextAlign.Start,
            style = VitaeTheme.typography.body,
        )
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingS))
        Text(
            text = stringResource(id = R.string.delete_screen_unsubscribe_details),
            textAlign = TextAlign.Start,
            style = VitaeTheme.typography.caption,
        )
        Spacer(Modifier.weight(1f))
        // In this layout the error-styled button is disabled while unsubscribing and spins while
        // deleting; the primary button does the reverse. In LoadingUnsubscribed, for example, the
        // first button is disabled and the second one spins.
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingXxl))

        // Buttons
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.delete_screen_unsubscribe_cancel_subscription),
            onClick = onUnsubscribe,
            style = HWButtonStyle.L_ERROR,
            enabled = !unsubscribing,
            loading = deleting,
        )

        Spacer(Modifier.height(VitaeTheme.dimensions.spacingL))
        // Only the last button gets bottomBarPadding, which keeps it clear of the bottom bar.
        HWButton(
            modifier = Modifier.fillMaxWidth().bottomBarPadding(),
            text = stringResource(id = R.string.delete_screen_unsubscribe_continue),
            onClick = onDelete,
            style = HWButtonStyle.L_PRIMARY,
            enabled = !deleting,
            loading = unsubscribing,
        )
    }
}

/**
 * Same layout as DeleteAccountContent but with the delete strings. Here the error-styled button
 * never shows loading and is only disabled while unsubscribing.
 */
@Composable
fun ColumnScope.DeleteAccountContentAlt(
    deleting: Boolean,
    unsubscribing: Boolean,
    onUnsubscribe: () -> Unit,
    onDelete: () -> Unit,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .padding(horizontal = VitaeTheme.dimensions.spacingXl)
            .verticalScroll(scrollState)
            .padding(top = VitaeTheme.dimensions.spacingM)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.delete_screen_delete_title),
            textAlign = TextAlign.Start,
            style = VitaeTheme.typography.title,
        )
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingXl))
        Image(
            painter = painterResource(id = R.drawable.img_delete_account),
            contentDescription = null,
            modifier = Modifier.height(140.dp),
        )
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingXxl))
        Text(
            text = stringResource(id = R.string.delete_screen_delete_description),
            textAlign = TextAlign.Start,
            style = VitaeTheme.typography.body,
        )
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingS))
        Text(
            text = stringResource(id = R.string.delete_screen_delete_details),
            textAlign = TextAlign.Start,
            style = VitaeTheme.typography.caption,
        )
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(VitaeTheme.dimensions.spacingXxl))

        // Buttons
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.delete_screen_delete_continue),
            onClick = onUnsubscribe,
            style = HWButtonStyle.L_ERROR,
            enabled = !unsubscribing,
            loading = false,
        )

        Spacer(Modifier.height(VitaeTheme.dimensions.spacingL))
        // The caller binds onDelete here to startUnsubscribe, so this button spins while that
        // unsubscribe runs.
        HWButton(modifier = Modifier.fillMaxWidth().bottomBarPadding(),
            onClick = onDelete,
            style = HWButtonStyle.L_PRIMARY,
            enabled = !deleting,
            loading = unsubscribing,
            text = stringResource(id = R.string.delete_screen_delete_send_feedback))
    }
}
