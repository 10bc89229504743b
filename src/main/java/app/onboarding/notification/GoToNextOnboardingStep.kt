package app.onboarding.notification

import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

/** Notifications are the tunnel's last step: opens the main view and drops the onboarding from the back stack. */
fun goToNextOnboardingStep(navController: NavController) {
    navController.navigate(Destinations.Main.MainView) {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
