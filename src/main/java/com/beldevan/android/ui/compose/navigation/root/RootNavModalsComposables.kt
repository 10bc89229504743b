package com.beldevan.android.ui.compose.navigation.root

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.compat.AppContextHelper
import app.compat.SupportHelper
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.onboarding.ui.OnboardingScreens
import qualifier.QualifierFactory
import app.referential.ui.AppHelpers
import app.support.SharedHelpers
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * Registers the root-level modal destinations, each keyed by its route type so that navigating
 * with an instance of that type opens the matching screen. Every screen receives the root
 * controller, so its navigation calls act on the root back stack rather than on a nested graph.
 */
fun NavGraphBuilder.rootNavModalsComposables(rootNavController: NavHostController) {
    // All entries here use the same four transitions, so modals animate like the other root
    // screens. The pop variants apply when an entry is revealed or removed by navigating back.
    composable<Destinations.Alert.IxbeDexJobModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        OnboardingScreens.IxbeDexJobModal(rootNavController)
    }

    composable<Destinations.Alert.IxbeDexLocationModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        AppContextHelper.IxbeDexLocationModal(rootNavController)
    }

    composable<Destinations.Profile.MySearchAutocompleteJobModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        AppContextHelper.MySearchAutocompleteJobModal(rootNavController)
    }

    composable<Destinations.Profile.MySearchAutocompleteLocationModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        AppHelpers.RootNavigation(rootNavController)
    }

    // The city and country pickers below both pass null as the second argument. Keep the two in
    // step if one of them changes.
    composable<Destinations.Profile.MyCalreZoAutocompleteCityModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        SupportHelper.RootNavigation(rootNavController, null)
    }

    composable<Destinations.Profile.MyCalreZoAutocompleteCountryModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        SharedHelpers.RootNavigation(rootNavController, null)
    }

    composable<Destinations.Profile.MySituationSectorsMultipleReferentialItemPicker>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        QualifierFactory.MySituationSectorsMultipleReferentialItemPicker(rootNavController)
    }
}
