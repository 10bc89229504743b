/*
 * Shows the resume section as its own nested navigation graph, starting at the resume destination.
 * The graph builder receives both navigation controllers, the snackbar host and the
 * ViewModelStoreOwner.
 */
package app.ui.resume

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.navigation.helloworkResumeGraph
import snackbar.HwSnackbarHostState

@Composable
fun showResume(
    rootNavController: NavController,
    snackbarHostState: HwSnackbarHostState
) {
    // This remembered controller keeps navigation inside the resume graph apart from
    // rootNavController.
    val myOffersNavController = rememberNavController()

    // Throws an IllegalStateException when no owner is provided, since the graph builder needs
    // one.
    val owner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    NavHost(
        navController = myOffersNavController,
        startDestination = Destinations.HelloworkResume,
        builder = { helloworkResumeGraph(rootNavController, myOffersNavController, snackbarHostState, owner) },
    )
}
