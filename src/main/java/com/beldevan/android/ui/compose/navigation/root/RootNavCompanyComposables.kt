/*
 * Registers the company screens on the root navigation graph, with one typed destination for each
 * route class nested in Destinations.Company. Each registration decodes its route arguments from
 * the back stack entry with toRoute. It then passes the companyId from that route to the screen,
 * along with the shared rootNavController, so every screen navigates and pops on the same root
 * controller. The detail and offer-filter screens also receive the snackbar host state. All seven
 * destinations reuse the same four shared enter, exit, pop-enter and pop-exit transitions.
 */
package com.beldevan.android.ui.compose.navigation.root

import snackbar.HwSnackbarHostState
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.beldevan.android.ui.compose.navigation.Destinations
import app.companydetail.CompanyDetailView
import app.company.modals.CompanyDetailPerksView
import app.company.modals.Content as HiringProcessListScreen
import app.company.modals.LocationFilterRoute as LocationFilterScreen
import app.company.modals.OfferFilterScreen
import contractfilter.ContractsFilterScreen
import categoryfilter.FilterCategoriesScreen
import androidx.navigation.NavHostController

/**
 * Destinations du feature company branchées sur le [rootNavController].
 */
fun NavGraphBuilder.rootNavCompanyComposables(
    rootNavController: NavHostController,
    snackbarHostState: HwSnackbarHostState
) {
    // The type argument is the route class: navigating with an instance of it selects this entry,
    // and its properties become the entry's arguments.
    composable<Destinations.Company.CompanyDetailView>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Company.CompanyDetailView>()
        // toRoute rebuilds the route object from the entry's arguments, so the companyId given
        // when navigating reaches the screen.
        CompanyDetailView(rootNavController, snackbarHostState, companyId = dest.companyId)
    }

    composable<Destinations.Company.CompanyDetailHiringProcessList>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Company.CompanyDetailHiringProcessList>()
        // HiringProcessListScreen is the import alias of Content from app.company.modals, and
        // unlike the detail screen it receives no snackbar host state.
        HiringProcessListScreen(rootNavController = rootNavController, companyId = dest.companyId)
    }

    composable<Destinations.Company.CompanyDetailOffersFilter>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Company.CompanyDetailOffersFilter>()
        // The offers filter is the only filter screen here that is given the snackbar host state,
        // while the category, contract and location filter screens get only the companyId and the
        // controller.
        OfferFilterScreen(
            rootNavController,
            snackbarHostState,
            companyId = dest.companyId
        )
    }

    composable<Destinations.Company.CompanyDetailOffersFilterCategories>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Company.CompanyDetailOffersFilterCategories>()
        // The category, contract and location filters each read companyId from their own route
        // class, so whoever navigates to one of them must supply the companyId again.
        FilterCategoriesScreen(companyId = dest.companyId, rootNavController = rootNavController)
    }

    composable<Destinations.Company.CompanyDetailOffersFilterContracts>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Company.CompanyDetailOffersFilterContracts>()
        ContractsFilterScreen(companyId = dest.companyId, rootNavController = rootNavController)
    }

    composable<Destinations.Company.CompanyDetailOffersFilterLocations>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Company.CompanyDetailOffersFilterLocations>()
        // LocationFilterScreen is the import alias of LocationFilterRoute.
        LocationFilterScreen(rootNavController = rootNavController, companyId = dest.companyId)
    }

    composable<Destinations.Company.CompanyDetailPerksList>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Company.CompanyDetailPerksList>()
        // The perks list receives the route's companyId through the screen's tab parameter.
        CompanyDetailPerksView(tab = dest.companyId, rootNavController = rootNavController)
    }
}
