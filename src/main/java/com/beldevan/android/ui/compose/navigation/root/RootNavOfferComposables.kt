/*
 * Registers the two similar-offers destinations of the root graph. Unlike the argument-free
 * routes, each one decodes its route object from the back stack entry with toRoute and passes a
 * single id field and the root controller to its screen.
 */
package com.beldevan.android.ui.compose.navigation.root

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.lambdas.SimilarsOffersAfterRoUrlView as SimilarsOffersCount
import app.lambdas.SimilarsOffersView
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import com.beldevan.android.ui.compose.navigation.Destinations

fun NavGraphBuilder.rootNavSimilarOfferComposables(rootNavController: NavHostController) {
    composable<Destinations.Offer.SimilarsOffersAfterRoUrl>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) { entry ->
        val decodedDestinationArgs =
            entry.toRoute<Destinations.Offer.SimilarsOffersAfterRoUrl>()
        // SimilarsOffersCount is the import alias of SimilarsOffersAfterRoUrlView. toRoute
        // rebuilds the route instance the caller navigated with, so sourceOfferId is exactly the
        // value that was placed in that SimilarsOffersAfterRoUrl object.
        SimilarsOffersCount(decodedDestinationArgs.sourceOfferId, rootNavController)
    }

    composable<Destinations.Offer.SimilarsOffers>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) { entry ->
        val decodedDestinationArgs =
            entry.toRoute<Destinations.Offer.SimilarsOffers>()
        // Same decoding for the SimilarsOffers route, but its id field is named offerId, not
        // sourceOfferId. A rename in either route class must be mirrored here.
        SimilarsOffersView(decodedDestinationArgs.offerId, rootNavController)
    }
}
