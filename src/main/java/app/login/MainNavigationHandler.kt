package app.login

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavBuilder
import app.tracking2.Tracking
import app.tracking2.logLogin
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.ui.compose.navigation.Destinations

/** Logs the login and opens the main view. */
internal fun loginSuccessNavigation(rootNavController: k2.l_2): (AuthMethod) -> Unit = { method ->
    Tracking.logLogin(method)
    rootNavController.o(NavBuilder(1, rootNavController), Destinations.Main.MainView)
}

/**
 * Both builders pass their destination and true to k2.l_2.r and differ only in the destination.
 */
internal fun mainViewNavigateBuilder(navController: k2.l_2): NavOptionsBuilder.() -> Unit = {
    k2.l_2.r(navController, Destinations.Main.MainView, true)
}

internal fun applyFormNavigateBuilder(navController: k2.l_2): NavOptionsBuilder.() -> Unit = {
    k2.l_2.r(navController, Destinations.Offer.ApplyForm, true)
}
