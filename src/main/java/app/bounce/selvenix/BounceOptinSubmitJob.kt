/*
 * Submits the opt-in value through the view model and branches on the result. On success it
 * launches a confirmation snackbar and BounceOptinNavigationJob side by side. On failure it logs
 * the error and launches a generic error snackbar. The loading flag is cleared in both cases.
 */
package app.bounce.selvenix

import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.compose.ui.text.buildAnnotatedString
import com.beldevan.android.R
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState
import androidx.navigation.NavController
import bounce.viewmodel.BounceOptinCvViewModel
import app.logging.LogHolder

/**
 * Traite la soumission du formulaire opt-in Bounce (envoi CV).
 */
internal suspend fun BounceOptinSubmitJob(
  viewModel: BounceOptinCvViewModel,
  optinValue: MutableState<String>,
  scope: CoroutineScope,
  snackbarHostState: HwSnackbarHostState,
  context: Context,
  applyViewModel: ApplyTunnelViewModel,
  navController: NavController,
  onSuccess: () -> Unit,
  loadingState: MutableState<Boolean>,
) {
  viewModel.submitBounceOptinCvRequest(optinValue.value)
  .onSuccess {
    // The confirmation runs in a new main-thread scope rather than in scope, so cancelling scope
    // does not cancel this snackbar.
    CoroutineScope(Dispatchers.Main).launch {
      SendCvSuccessSnackbar(snackbarHostState, context)
    }
    scope.launch {
      BounceOptinNavigationJob(
        applyViewModel = applyViewModel,
        viewModel = viewModel,
        navController = navController,
        onSuccess = onSuccess,
      )
    }
  }.onFailure {
    val snackbarMessage = buildAnnotatedString {
      append(context.resources.getString(R.string.an_error_occurred))
    }
    LogHolder.logError(it)
    scope.launch { BounceOptinShowErrorJob(snackbarHostState, snackbarMessage) }
  }
  // This runs as soon as the coroutines are launched, not after they finish, so loading ends
  // before the snackbar or the navigation completes.
  loadingState.value = false
}
