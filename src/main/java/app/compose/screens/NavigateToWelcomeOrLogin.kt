/*
 * Pops the captured NavController back to and including the welcome screen for index zero, or the
 * login destination for any other index.
 */
package app.compose.screens

import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

class NavigateToWelcomeOrLogin(private val `$caseIndex`: Int, private val `$capturedValue`: NavController) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (`$caseIndex`) {
			0 -> {
				val navController = `$capturedValue`
				val welcomeRoute = Destinations.Start.WelcomeScreen
				navController.popBackStack(welcomeRoute, true)
			}

			else -> {
				val navController = `$capturedValue`
				// popBackStack returns false and leaves the stack unchanged when no matching login
				// entry is on it.
				val loginRoute = Destinations.Auth.LoginView(false)
				navController.popBackStack(loginRoute, true)
			}
		}
	}
}
