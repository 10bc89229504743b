package app.login

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavController
import app.tracking2.Tracking
import app.tracking2.logLogin
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.ui.compose.navigation.Destinations

/** Logs the login and opens the main view. */
internal fun loginSuccessNavigation(rootNavController: NavController): (AuthMethod) -> Unit = { method ->
    logLogin(method)
    rootNavController.navigate(Destinations.Main.MainView) { popUpTo(rootNavController.graph.id) { inclusive = true } }
}

/**
 * Both builders pass their destination and true to NavController.r and differ only in the destination.
 */
internal fun mainViewNavigateBuilder(navController: NavController): NavOptionsBuilder.() -> Unit = {
    navController.popBackStack(Destinations.Main.MainView, true)
}

internal fun applyFormNavigateBuilder(navController: NavController): NavOptionsBuilder.() -> Unit = {
    navController.popBackStack(Destinations.Offer.ApplyForm, true)
}
