/*
 * Registers a nested navigation graph with four main screens on a NavGraphBuilder, and it opens on
 * the home screen. Each screen gets the rootNavController so it can leave the nested graph. The
 * home screen switches tabs through the navigateInBottomBar callback. The notification center
 * instead navigates the inner navController directly.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import app.navigation.transition.composableAnimated
import home.ui.HomeView
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.myprofile.MyProfileRoute
import app.ui.notifications.NotificationCenter
import ui.responses.myresponses.MyResponses

/**
 * navController is used only by the notification center; every other screen navigates through
 * rootNavController or the callbacks.
 */
fun NavGraphBuilder.mainNavGraph(
    rootNavController: NavController,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    navigateInBottomBar: (Destinations) -> Unit,
    goToAutoPromo: () -> Unit,
    onHomeCreated: () -> Unit,
) {
    // Nested graph holding the main screens, starting on the home screen
    navigation<Destinations.Main>(startDestination = Destinations.Main.HomeScreen) {
        composableAnimated<Destinations.Main.HomeScreen> {
            // goToMessages first switches the bottom bar to my profile and then pushes the alerts
            // list on the root controller, so both happen on one tap.
            HomeView(
                rootNavController = rootNavController,
                snackbarHostState = snackbarHostState,
                goToMessages = {
                    navigateInBottomBar(Destinations.Main.MyProfile)
                    rootNavController.navigate(Destinations.Alert.AlertsList)
                },
                goToProfile = { navigateInBottomBar(Destinations.Main.MyProfile) },
                goToAutoPromo = { goToAutoPromo() },
                goToBririMex = { rootNavController.navigate(Destinations.Profile.ResumesConsultationList) },
                onHomeCreated = onHomeCreated,
            )
        }
        composableAnimated<Destinations.Main.NotificationCenter> {
            // Going to my profile here calls navController.navigate directly and skips
            // navigateInBottomBar.
            NotificationCenter(
                rootNavController = rootNavController,
                snackbarHostState = snackbarHostState,
                goToMyProfile = { navController.navigate(Destinations.Main.MyProfile) },
            )
        }
        // The my responses and my profile screens receive only the root controller.
        composableAnimated<Destinations.Main.MyResponses> {
            MyResponses(
                rootNavController = rootNavController
            )
        }
        composableAnimated<Destinations.Main.MyProfile> {
            MyProfileRoute(
                rootNavController = rootNavController
            )
        }
    }
}
