/*
 * Navigation callbacks over one captured NavController, chosen by a case index. They either return
 * past the welcome screen, open a company's detail page after tracking the click, or pop the back
 * stack until nothing remains to pop.
 */
package app.compose.screens

import androidx.navigation.NavController
import app.tracking2.Tracking
import app.tracking.company.trackCompanyClick
import com.beldevan.android.tracking.models.TrackingOpenCompanySource
import com.beldevan.android.ui.compose.navigation.Destinations

class NavigateOrScrollLambda(private val `$caseIndex`: Int, private val `$capturedValue`: NavController) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (`$caseIndex`) {
			0 -> {
				val navController = `$capturedValue`
				val route = Destinations.Start.WelcomeScreen
				// With inclusive set to true, the welcome screen itself is removed along with
				// every entry above it.
				navController.popBackStack(route, true)
			}

			1 -> {
				val navController = `$capturedValue`
				val id = p1 as Int
				// The click is tracked before navigating, so the event is recorded even if
				// navigation then fails.
				Tracking.trackCompanyClick(TrackingOpenCompanySource.RESPONSE_DETAIL, null)
				val detailRoute = Destinations.Company.CompanyDetailView(id)
				navController.navigate(detailRoute)
			}

			else -> {
				val navController = `$capturedValue`
				// Pop until the back stack is empty
				do {} while (navController.popBackStack())
			}
		}
	}
}
