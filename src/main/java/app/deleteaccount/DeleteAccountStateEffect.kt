/*
 * Turns one reading of the delete-account view model's state into a side effect: an error
 * snackbar, navigation to the deleted screen, navigation back with a success snackbar, or nothing
 * for the loading and default states. The screen runs DeleteAccountStateEffect from a
 * LaunchedEffect keyed on the state, so each branch fires once per state change.
 * ShowSnackbarEffect gives every snackbar shown here the same short duration and the same position
 * above the bottom bar.
 */
package app.deleteaccount

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import app.R
import app.account.delete.DeleteAccountViewModel
import app.tracking2.Tracking
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState

suspend fun DeleteAccountStateEffect(
    viewModel: DeleteAccountViewModel,
    context: Context,
    snackbarHostState: HwSnackbarHostState,
    navigateBack: () -> Unit,
    navigateToAccountDeleted: () -> Unit,
) {
    // The state is read from the view model rather than passed in, so the branch follows whatever
    // the view model holds when the effect starts.
    val state = viewModel.getState()
    when (state) {
        is DeleteAccountViewModel.State.Error -> {
            ShowSnackbarEffect(
                snackbarHostState = snackbarHostState,
                message = context.getString(R.string.delete_account_error),
                icon = R.drawable.ic_snackbar_error,
            )
        }

        DeleteAccountViewModel.State.Deleted -> {
            navigateToAccountDeleted()
            // The tracking user id is cleared only after navigation to the deleted screen has been
            // requested.
            Tracking.setUserId(null)
        }

        DeleteAccountViewModel.State.LoadingDelete,
        DeleteAccountViewModel.State.Default,
        DeleteAccountViewModel.State.LoadingUnsubscribed,
        -> Unit

        DeleteAccountViewModel.State.Unsubscribed -> {
            navigateBack()
            // Launched in its own scope so that it outlives this effect
            CoroutineScope(Dispatchers.Main).launch {
                val msg = context.getString(R.string.delete_screen_unsubscribe_default)
                ShowSnackbarEffect(
                    snackbarHostState = snackbarHostState,
                    message = msg,
                    icon = R.drawable.ic_snackbar_success,
                )
            }
            // Because launch returns at once, this event is tracked right after navigating back,
            // without waiting for the snackbar to be shown or dismissed.
            Tracking.trackEventWithoutParams("unsubscribe")
        }
    }
}

/* Snackbar Integration */
suspend fun ShowSnackbarEffect(
    snackbarHostState: HwSnackbarHostState,
    message: String,
    icon: Int,
) {
    snackbarHostState.showSnackbar(
        AnnotatedString(message),
        icon,
        SnackbarDuration.Short,
        HwSnackbarPosition.OVER_BOTTOM_BAR,
    )
}
