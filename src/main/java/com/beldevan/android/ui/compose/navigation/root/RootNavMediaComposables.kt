/*
 * Registers the two image gallery screens on the root navigation graph. Both decode their route
 * with toRoute, take the list of media URLs and a current index from it, and get the root
 * controller for further navigation. Unlike the other root builders, this one takes no snackbar
 * host state.
 */
package com.beldevan.android.ui.compose.navigation.root

import app.gallery.ImageGalleryDetail
import app.gallery.ImageGallery
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavHostController

/**
 * Destinations du feature media branchées sur le [rootNavController].
 */
fun NavGraphBuilder.rootNavMediaComposables(rootNavController: NavHostController) {
    composable<Destinations.Media.ImageGallery>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Media.ImageGallery>()
        // The gallery also gets the company name from its route, and the URL list is passed to the
        // parameter named mediaUrl.
        ImageGallery(
            mediaUrl = dest.mediaUrls,
            currentIndex = dest.currentIndex,
            companyName = dest.companyName,
            rootNavController = rootNavController
        )
    }

    composable<Destinations.Media.ImageGalleryDetail>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition
    ) { entry ->
        val dest = entry.toRoute<Destinations.Media.ImageGalleryDetail>()
        // The detail screen takes the controller under the name navController and receives no
        // company name.
        ImageGalleryDetail(
            mediaUrls = dest.mediaUrls,
            currentIndex = dest.currentIndex,
            navController = rootNavController
        )
    }
}
