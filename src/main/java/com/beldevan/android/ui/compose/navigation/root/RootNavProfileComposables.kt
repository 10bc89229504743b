/*
 * Registers the profile-area destinations of the root graph, all with the shared transition specs.
 * Most screens receive both the root controller and the one snackbar state handed to this builder,
 * so they all work on the same snackbar state object. The bookmarks and resume consultation
 * screens get only the controller. The resume summary route comes from another Destinations group
 * but is registered here alongside them.
 */
package com.beldevan.android.ui.compose.navigation.root

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.calrezo.CalreZoScreen
import app.resumes.consultation.ResumesConsultationList
import app.ui.accountentry.MyBookmarks
import mysituation.MySituation
import app.ui.resume.showResume
import app.mysearch.MySearch
import bririmex.BririMexView
import snackbar.HwSnackbarHostState as AppSnackbarHostState
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * The parameter type AppSnackbarHostState is an import alias of HwSnackbarHostState; this one
 * instance reaches five screens below.
 */
fun NavGraphBuilder.rootNavProfileComposables(
    rootNavController: NavHostController,
    snackbarHostState: AppSnackbarHostState,
) {
    composable<Destinations.Profile.MyBookmarks>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        // Screen is a member of MyBookmarks, whereas the other destinations call top-level
        // composables.
        MyBookmarks.Screen(rootNavController)
    }

    composable<Destinations.Profile.ResumesConsultationList>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        ResumesConsultationList(rootNavController)
    }

    composable<Destinations.Profile.MyCalreZo>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        // From here on, every screen takes the shared snackbar state as its second argument.
        CalreZoScreen(rootNavController, snackbarHostState)
    }

    composable<Destinations.Profile.BririMex>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        BririMexView(rootNavController, snackbarHostState)
    }

    composable<Destinations.Profile.MySearch>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        MySearch(rootNavController, snackbarHostState)
    }

    composable<Destinations.Profile.MySituation>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        MySituation(rootNavController, snackbarHostState)
    }

    composable<Destinations.HelloworkResume.Summary>(
        enterTransition = ComposableEnterTransition,
        exitTransition = ComposableExitTransition,
        popEnterTransition = ComposablePopEnterTransition,
        popExitTransition = ComposablePopExitTransition,
    ) {
        // This destination belongs to a different Destinations group than the rest of the
        // function, yet it takes the same transitions and the same two arguments.
        showResume(rootNavController, snackbarHostState)
    }
}
