/*
 * Hosts the root navigation graph: a NavHost bound to the shared controller opens on the startup
 * view, and rootNavGraph, imported under a local alias, registers the destinations with the
 * controller and snackbar state.
 */
package app.ui.hellowork

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import snackbar.HwSnackbarHostState
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.navigation.rootNavGraph as StartupViewContentBuilder

@Composable
fun StartupViewContent(navController: NavHostController, snackbarHostState: HwSnackbarHostState) {
    NavHost(
            navController = navController,
            startDestination = Destinations.Start.StartupView
    ) {
        StartupViewContentBuilder(navController, snackbarHostState)
    }
}
