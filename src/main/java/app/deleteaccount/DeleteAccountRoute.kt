/*
 * Hosts the account deletion flow in its own nested navigation graph, which starts at
 * Destinations.DeleteAccount.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.compose.navigation.deleteAccountNavGraph
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun DeleteAccountRoute(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // The nested controller is remembered across recompositions. It is handed to the graph builder
    // together with the outer controller and the snackbar host state.
    val navController = rememberNavController()
    NavHost(
        navController,
        startDestination = Destinations.DeleteAccount
    ) {
        deleteAccountNavGraph(rootNavController, navController, snackbarHostState)
    }
}
