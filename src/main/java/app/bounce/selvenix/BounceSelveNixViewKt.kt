/*
 * Shows the multi-apply bounce step of the apply tunnel. It takes the shared ApplyTunnelViewModel,
 * builds a BounceSelveNixViewModel from that tunnel's offer id and the bounce type, and shows an
 * offer list with a header and a top bar. When the user applies, the chosen positions are stored
 * in the bounce view model and sent. If that succeeds, the tunnel view model picks the next step
 * in the apply graph; if it fails, a short error snackbar shows. Tapping an offer navigates on the
 * root controller, not the apply one.
 */
package app.bounce.selvenix

import android.content.Context
import app.selvenix.sendSelveNix
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import app.tracking2.Tracking
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import bounce.viewmodel.BounceSelveNixViewModel
import com.beldevan.android.R
import app.modifier.clickableOnce
import topbar.TopBarView
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.onboarding.ui.OfferSnackbarScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Multi-apply bounce screen of the apply tunnel.
 *
 * The tunnel is closed through [onCloseTunnel] as soon as
 * [BounceSelveNixViewModel.isBusy] turns true, or when back is pressed.
 */
@Composable
fun BounceSelveNix(
  rootNavController: NavController,
  applyNavController: NavController,
  snackbarHostState: SnackbarHostState,
  bounceType: BounceType,
  onCloseTunnel: (() -> Unit),
) {
  val model = koinViewModel<ApplyTunnelViewModel>()
  // Keyed on model and bounceType, so Koin gets the same parameters lambda on every recomposition.
  // The offer id is read when Koin calls the lambda, not when it is remembered.
  val viewModelParameters = remember(model, bounceType) { {
    parametersOf(model.applyState.offerId, bounceType)
  } }
  val viewModel: BounceSelveNixViewModel = koinViewModel(parameters = viewModelParameters)
  // Reading the state value here makes this composable recompose when it changes, and it keys the
  // effect below.
  val isBusy = viewModel.isBusy.value

  // The effect restarts on every change of isBusy and reads the state again inside, so only a
  // change to true closes the tunnel.
  LaunchedEffect(isBusy) {
    if (viewModel.isBusy.value) {
      onCloseTunnel()
    }
  }

  Tracking.logScreenViewComposable(TrackingScreen.MULTI_APPLY)
  // Captured during composition because the onApply lambda runs outside composition, where
  // LocalContext cannot be read.
  val context = LocalContext.current

  OfferSnackbarScreen(
    snackbarState = snackbarHostState,
    viewModel = viewModel,
    topBar = { hasScrolled, scrollToTop ->
      TopBarView(
        // Tapping the top bar scrolls the list back to the top
        modifier = Modifier.clickableOnce(null) { scrollToTop() },
        actions = {
          BounceTopBarContent(model, onCloseTunnel)
        },
        isScrolled = hasScrolled.value,
      )
    },
    header = {
      Column(
        verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.spacing),
      ) {
        Image(
          painter = painterResource(2131165403),
          contentDescription = null,
          modifier = Modifier.height(28.dp).width(28.dp),
        )
        Text(
          text = stringResource(2131755186),
          style = LocalTypography.current.title,
        )
        // The offer count is both the plural quantity and the format argument; with 3 offers, the
        // quantity is 3 and the text shows 3.
        Text(
          text = pluralStringResource(2131623938, viewModel.applyFormState.value.offersList.size, viewModel.applyFormState.value.offersList.size),
          modifier = Modifier.fillMaxWidth(),
          style = LocalTypography.current.body,
        )
      }
    },
    onApply = { selectedJobs ->
      viewModel.onApply(selectedJobs, snackbarHostState, context)
        .onSuccess { model.startSelveNix(viewModel.getFormState().nextBounceType, applyNavController, onCloseTunnel) }
        .onFailure { snackbarHostState.showSnackbar(AnnotatedString(context.getString(R.string.error_apply_generic)), duration = SnackbarDuration.Short) }
    },
    onOpenOffer = { route, navOptions ->
      rootNavController.navigate(route, navOptions)
    },
  )

  // Intercepts system back, so back never pops applyNavController one entry at a time.
  BackHandler {
    onCloseTunnel()
  }
}

/** Sends the multi-apply for the checked offers, with the origin application's cover letter; a success shows its snackbar. */
private suspend fun BounceSelveNixViewModel.onApply(selectedJobs: List<Int>, snackbarHostState: SnackbarHostState, context: Context): Result<Unit> {
  // Clearing first makes a repeated apply replace the earlier selection instead of adding to it.
  selectedPositions.clear()
  selectedPositions.addAll(selectedJobs)
  // A null cover letter is sent as an empty string. The Result from sendSelveNix is returned
  // unchanged, so the caller picks between navigating and the error snackbar.
  return sendSelveNix(this@onApply, getFormState().coverLetter ?: "", {}, snackbarHostState, context)
}

/** After the multi-apply: the next bounce's step when there is one, else the tunnel closes. */
private fun ApplyTunnelViewModel.startSelveNix(next: BounceType, applyNavController: NavController, onCloseTunnel: () -> Unit) {
  // There are three outcomes: a non-null destination navigates the apply graph, while a null
  // destination or a failed lookup both close the tunnel.
  destinationForBounce(next, true)
    .onSuccess { destination -> if (destination != null) applyNavController.navigate(destination) else onCloseTunnel() }
    .onFailure { onCloseTunnel() }
}
