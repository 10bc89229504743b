package app.navigation

import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * Entry points of the app's start flow reached from outside the start screens.
 */
object HomeNavGraph {

    /** Starts the app's routing again (API check, account, welcome or home), clearing the back stack. */
    fun navigateToOnBoarding(navController: NavController) {
        navController.navigate(Destinations.Start.StartupView) { popUpTo(0) { inclusive = true } }
    }
}
