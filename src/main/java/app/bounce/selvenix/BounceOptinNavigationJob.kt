/*
 * Forwards a successful Bounce opt-in to navigateToBounceDestination, reusing the caller's view
 * models, navigation controller and success callback.
 */
package app.bounce.selvenix

import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import androidx.navigation.NavController
import bounce.viewmodel.BounceOptinCvViewModel

/**
 * Traite la navigation vers la destination apres succes d'un opt-in Bounce.
 */
internal suspend fun BounceOptinNavigationJob(
  applyViewModel: ApplyTunnelViewModel,
  viewModel: BounceOptinCvViewModel,
  navController: NavController,
  onSuccess: () -> Unit,
) {
  // Every argument passes through unchanged; only addCV is fixed, at false, on this path.
  navigateToBounceDestination(
    applyViewModel = applyViewModel,
    viewModel = viewModel,
    navController = navController,
    onSuccess = onSuccess,
    addCV = false,
  )
}
