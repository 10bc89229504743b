package com.beldevan.android.ui.compose.navigation.root

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.compat.AppContextHelper
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.onboarding.ui.OnboardingScreens
import qualifier.QualifierFactory
import com.beldevan.android.ui.compose.navigation.Destinations
import app.autocomplete.AutocompleteScreen
import app.autocomplete2.MyCalreZoAutocompleteCityModalViewModel
import app.autocomplete2.MyCalreZoAutocompleteCountryModalViewModel
import app.autocomplete2.MySearchAutocompleteJobModalViewModel
import app.autocomplete2.MySearchAutocompleteLocationModalViewModel
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel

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
        AutocompleteScreen(rootNavController, R.string.my_search_job_label, R.string.my_search_job_placeholder, koinViewModel<MySearchAutocompleteJobModalViewModel>())
    }

    composable<Destinations.Profile.MySearchAutocompleteLocationModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        AutocompleteScreen(rootNavController, R.string.my_search_location_label, R.string.my_search_location_placeholder, koinViewModel<MySearchAutocompleteLocationModalViewModel>())
    }

    composable<Destinations.Profile.MyCalreZoAutocompleteCityModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        AutocompleteScreen(rootNavController, R.string.autocomplete_city_title, R.string.autocomplete_city_placeholder, koinViewModel<MyCalreZoAutocompleteCityModalViewModel>())
    }

    composable<Destinations.Profile.MyCalreZoAutocompleteCountryModal>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        AutocompleteScreen(rootNavController, R.string.personal_infos_country_label, R.string.personal_infos_country_placeholder, koinViewModel<MyCalreZoAutocompleteCountryModalViewModel>())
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
