/*
 * Turns a StartupViewModel state into what the screen shows or does. Loading draws the splash with
 * a progress fraction. Redirect, OpenInBrowser and ApiDown each navigate inside a LaunchedEffect
 * keyed on the state, so the navigation runs once per state value rather than on every
 * recomposition. AutoLoginFailure shows a centred retry button.
 */
package app.startup2

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.startup.StartupViewModel
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * What every startup and link view shows for its view model's state: the splash while loading, then
 * the destination the routing chose, replacing the startup entry in the back stack. A failed
 * automatic login offers a retry.
 */
@Composable
fun BaseStartupView(
    rootNavController: NavController,
    state: StartupViewModel.State,
    onRetry: () -> Unit,
) {
    val context = LocalContext.current
    // For Loading, progress is done divided by total, for example 3 of 4 gives 0.75. A count of 0
    // gives 0f instead of dividing by zero.
    when (state) {
        is StartupViewModel.State.Loading -> SplashLoadingProgression(
            message = state.message,
            progress = if (state.operationCount > 0) state.operationsDone.toFloat() / state.operationCount else 0f,
        )
        is StartupViewModel.State.Redirect -> LaunchedEffect(state) {
            // popUpTo(0) with inclusive removes every entry, so back cannot return to the startup
            // screen.
            rootNavController.navigate(state.destination) { popUpTo(0) { inclusive = true } }
        }
        is StartupViewModel.State.OpenInBrowser -> LaunchedEffect(state) {
            // The browser is opened first, then the app still moves on to the destination
            // underneath it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.url.toString())))
            rootNavController.navigate(state.destination) { popUpTo(0) { inclusive = true } }
        }
        StartupViewModel.State.ApiDown -> LaunchedEffect(state) {
            // An unavailable API always leads to the servicing screen, again with the back stack
            // cleared.
            rootNavController.navigate(Destinations.Utils.ApiServicing) { popUpTo(0) { inclusive = true } }
        }
        StartupViewModel.State.AutoLoginFailure -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = onRetry) { Text(stringResource(R.string.action_retry)) }
        }
    }
}
