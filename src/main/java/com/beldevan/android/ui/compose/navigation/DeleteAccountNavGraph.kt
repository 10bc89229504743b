/*
 * Registers the account deletion flow as a nested graph of a warning screen, a feedback screen and
 * a result screen. navController moves between steps inside the flow, while rootNavController
 * leaves it: back, to mail subscription settings, or to the welcome screen.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.deleteaccount.DeleteAccountScreen
import app.deleteaccount.DeleteAccountWarning
import app.deleteaccount.FeedbackView
import snackbar.HwSnackbarHostState
import app.navigation.transition.composableAnimated

fun NavGraphBuilder.deleteAccountNavGraph(rootNavController: NavController, navController: NavHostController, snackbarHostState: HwSnackbarHostState) {

	navigation<Destinations.DeleteAccount>(startDestination = Destinations.DeleteAccount.DeleteAccountWarning) {

		composableAnimated<Destinations.DeleteAccount.DeleteAccountWarning> {
			DeleteAccountWarning(snackbarHostState, navigateBack = { rootNavController.popBackStack() }, navigateToFeedback = {
				navController.navigate(Destinations.DeleteAccount.FeedbackView)
			}) {
				// The warning screen's trailing callback passes true and pops the whole
				// DeleteAccount graph inclusively, leaving AccountDeleted as the flow's only
				// entry.
				navController.navigate(Destinations.DeleteAccount.AccountDeleted(true)) {
					navController.popBackStack(Destinations.DeleteAccount, inclusive = true)
				}
			}
		}

		composableAnimated<Destinations.DeleteAccount.FeedbackView> {
			FeedbackView(snackbarHostState, navigateOufOfTunnel = { rootNavController.popBackStack() }, navigateToMailsSubscriptions = {
				rootNavController.navigate(Destinations.Settings.MailsSubscriptionsView) {
					// The inner stack drops DeleteAccountTunnel inclusively while the root
					// controller opens mail subscriptions.
					navController.popBackStack(Destinations.DeleteAccount.DeleteAccountTunnel, inclusive = true)
				}
			}) {
				navController.navigate(Destinations.DeleteAccount.AccountDeleted(false)) {
					navController.popBackStack(Destinations.DeleteAccount.FeedbackView, inclusive = true)
				}
			}
		}

		// isWithoutEmail is read back from the route with toRoute and passed on as isPending.
		composableAnimated<Destinations.DeleteAccount.AccountDeleted> { entry ->
			DeleteAccountScreen(navigateToWelcomeScreen = {
				rootNavController.navigate(Destinations.Start.WelcomeScreen) {
					// Popping MainView inclusively keeps the welcome screen from stacking above
					// the main screens.
					rootNavController.popBackStack(Destinations.Main.MainView, inclusive = true)
				}
			}, isPending = entry.toRoute<Destinations.DeleteAccount.AccountDeleted>().isWithoutEmail)
		}
	}
}
