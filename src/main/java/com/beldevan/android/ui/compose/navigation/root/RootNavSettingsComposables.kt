/*
 * Registers four settings destinations on the root graph, all sharing one set of enter, exit,
 * pop-enter and pop-exit transitions. None of the content lambdas reads route arguments, so each
 * destination type only keys its route. Three screens receive both the root controller and the
 * shared snackbar host state; notification management receives the controller alone.
 */
package com.beldevan.android.ui.compose.navigation.root

import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.navigation.transition.composableAnimated
import app.notifications.NotificationManagement
import app.evrilio.EvriLioSetting
import com.beldevan.android.ui.compose.navigation.Destinations
import app.settings2.MailsSubscriptionsView
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import settings.page.SettingsPage
import snackbar.HwSnackbarHostState as SnackbarHostState

fun NavGraphBuilder.rootNavSettingsComposables(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // Reused by all four settings routes, so changing one value here changes the animation of
    // every settings screen.
    val enterTransition = ComposableEnterTransition
    val exitTransition = ComposableExitTransition
    val popEnterTransition = ComposablePopEnterTransition
    val popExitTransition = ComposablePopExitTransition

    composableAnimated<Destinations.Settings.SettingsPage>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) {
        // Uses the root controller, so navigation from this page acts on the root back stack.
        SettingsPage(rootNavController, snackbarHostState)
    }

    composableAnimated<Destinations.Settings.EvriLioSetting>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) {
        // Gets the same controller and snackbar host pair as the settings page.
        EvriLioSetting(rootNavController, snackbarHostState)
    }

    composableAnimated<Destinations.Settings.MailsSubscriptionsView>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) {
        MailsSubscriptionsView(rootNavController, snackbarHostState)
    }

    composableAnimated<Destinations.Settings.NotificationManagement>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) {
        // No snackbar host is passed here, unlike the other three settings screens.
        NotificationManagement(rootNavController)
    }
}
