/*
 * Runs the completion check on the view model and reports the outcome. On success it shows the
 * confirmation snackbar and pops the back stack; otherwise it shows the error snackbar.
 */
package app.calrezo

import app.profile.MyCalreZoViewModel
import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.navigation.NavController
import snackbar.HwSnackbarHostState as SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun saveCalreZo(
    viewModel: MyCalreZoViewModel,
    navigator: NavController,
    context: Context,
    snackbarHostState: SnackbarHostState,
    savingState: MutableState<Boolean>
) {
    val result = viewModel.checkSignUpCompletion()

    if (result.exceptionOrNull() == null) {
        // The snackbars run in a fresh Main scope and are not awaited, so popBackStack and
        // clearing savingState happen without waiting for the snackbar to close.
        CoroutineScope(Dispatchers.Main).launch(
            block = { showSuccessMessage(snackbarHostState, context) }
        )
        navigator.popBackStack()
    } else {
        CoroutineScope(Dispatchers.Main).launch(
            block = { showErrorMessage(context, viewModel, snackbarHostState, navigator) }
        )
    }

    // The saving flag is reset in both branches.
    savingState.value = false
}
