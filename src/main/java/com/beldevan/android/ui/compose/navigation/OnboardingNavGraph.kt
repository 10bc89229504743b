/*
 * Builds the onboarding flow as one nested graph under the Destinations.Onboarding route, with
 * five screens registered by their type-safe route classes. Every screen gets the same
 * NavHostController from the caller, and all five share the same four transition objects.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.NavHostController
import app.onboarding.notification.NotificationOnboardingScreen
import app.compose.screens.JobOnboarding
import app.compose.screens.LocOnboarding
import app.compose.screens.ContractOnboarding as contractOnboarding
import app.compose.screens.EmailOnboarding as emailOnboarding
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition

/**
 * Internal extension run on the root builder. It hands the same controller to each screen, so all
 * onboarding screens act on the host's one back stack.
 */
internal fun NavGraphBuilder.onboardingNavGraph(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
) {
    // Navigating to Destinations.Onboarding lands on JobOnboarding. This is set by
    // startDestination, not by the order of the composable calls below.
    navigation<Destinations.Onboarding>(
        startDestination = Destinations.Onboarding.JobOnboarding,
    ) {

        // Enter and exit play on forward navigation, and popEnter and popExit play when the back
        // stack is popped. All five screens share these objects, so changing one changes every
        // onboarding screen.
        composable<Destinations.Onboarding.JobOnboarding>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition,
        ) {
            JobOnboarding(navController)
        }
        composable<Destinations.Onboarding.LocOnboarding>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition,
        ) {
            // The location, contract and email screens take snackbarHostState. The job and
            // notification screens do not.
            LocOnboarding(navController, snackbarHostState)
        }
        composable<Destinations.Onboarding.ContractOnboarding>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition,
        ) {
            // contractOnboarding and emailOnboarding are import aliases of ContractOnboarding and
            // EmailOnboarding in app.compose.screens.
            contractOnboarding(navController, snackbarHostState)
        }
        composable<Destinations.Onboarding.EmailOnboarding>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition,
        ) {
            emailOnboarding(navController, snackbarHostState)
        }
        composable<Destinations.Onboarding.NotificationOnboarding>(
            enterTransition = ComposableEnterTransition,
            exitTransition = ComposableExitTransition,
            popEnterTransition = ComposablePopEnterTransition,
            popExitTransition = ComposablePopExitTransition,
        ) {
            // This screen comes from app.onboarding.notification, unlike the other four screens.
            NotificationOnboardingScreen(navController)
        }
    }
}
