/*
 * Closes the apply tunnel by popping the back stack and, in two cases, storing an
 * ApplyTunnelResult in the saved state of the entry that becomes current. A pending rating wins
 * over popToMain: in that case only one screen is popped, even when popToMain is true.
 */
package app.apply.screen

import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.apply.AppRatingEvent
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import logging.AppLogger

class ApplyTunnelCloseAction(private val viewModel:ApplyTunnelViewModel,
                             private val showRating:Boolean,
                             private val navController: androidx.navigation.NavController,
                             private val popToMain:Boolean) {

    suspend operator fun invoke() {

        val rating = viewModel.getAppRatingEvent()

        // The result is handed to the screen below through its saved state
        if (showRating && rating != AppRatingEvent.NONE) {
            AppLogger.log("show rating modal")
            val result = ApplyTunnelResult(appRatingEvent = rating)
            navController.popBackStack()
            // The pop comes first so that the result lands on the screen below. The key is the
            // class's toString, and the reading side must use the same string.
            navController.currentBackStackEntry?.savedStateHandle?.set(ApplyTunnelResult::class.toString(),result)
        }
        else {
            if (popToMain) {
                val result = ApplyTunnelResult(navigateToMyResponses = true)
                // false keeps MainView on the stack, so it becomes the entry that receives the
                // result.
                navController.popBackStack(Destinations.Main.MainView,false)
                navController.currentBackStackEntry?.savedStateHandle?.set(ApplyTunnelResult::class.toString(),result)
            }
            else navController.popBackStack()
        }

    }

}
