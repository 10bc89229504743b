/*
 * Builds small NavController graphs from the typed Destinations routes and checks that arguments
 * survive navigation and that route strings map back to their classes. Each test creates a
 * controller on the application context, registers a ComposeNavigator and assigns the graph before
 * navigating. The second test also checks Destinations.fromRoute against a route read from the
 * back stack and against a hand-written route pattern. It then pops a whole nested graph by its
 * family object.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navigation
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import com.beldevan.android.core.models.offer.OffersListType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DestinationsRouteTest {

    @Test
    fun routeWithArgumentsRoundTripsThroughTheNavigationRoute() {
        val navController = NavController(ApplicationProvider.getApplicationContext())
        // Composable destinations are resolved through this navigator, so it must be registered
        // before the graph is set.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = Destinations.Start.WelcomeScreen) {
            composable<Destinations.Start.WelcomeScreen> {}
            composable<Destinations.Offer.ApplyTunnel> {}
        }
        // Mixed argument kinds, so the equality check below needs every field encoded into the
        // route and decoded back unchanged.
        val route = Destinations.Offer.ApplyTunnel(42, OffersListType.PUSH, 3, true)
        navController.navigate(route)
        assertEquals(route, navController.currentBackStackEntry!!.toRoute<Destinations.Offer.ApplyTunnel>())
    }

    @Test
    fun familyObjectsBuildNestedGraphsAndPopAsRoutes() {
        val navController = NavController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // Main and DeleteAccount serve both as nested graph routes and as the parents of their
        // screens.
        navController.graph = navController.createGraph(startDestination = Destinations.Main) {
            navigation<Destinations.Main>(startDestination = Destinations.Main.HomeScreen) {
                composable<Destinations.Main.HomeScreen> {}
            }
            navigation<Destinations.DeleteAccount>(startDestination = Destinations.DeleteAccount.DeleteAccountWarning) {
                composable<Destinations.DeleteAccount.DeleteAccountWarning> {}
                composable<Destinations.DeleteAccount.AccountDeleted> {}
            }
        }
        // Navigating straight to a screen inside the DeleteAccount graph puts that graph above
        // Main on the back stack.
        navController.navigate(Destinations.DeleteAccount.AccountDeleted(isWithoutEmail = true))
        val entry = navController.currentBackStackEntry!!
        assertEquals(Destinations.DeleteAccount.AccountDeleted(true), entry.toRoute<Destinations.DeleteAccount.AccountDeleted>())
        // The destination's route string carries its argument pattern, and fromRoute must still
        // map it back to the screen's class.
        assertEquals(Destinations.DeleteAccount.AccountDeleted::class, Destinations.fromRoute(entry.destination.route!!))
        val gallery = Destinations.Media.ImageGalleryDetail::class
        // A hand-written route with three path arguments after the qualified class name must
        // resolve to ImageGalleryDetail as well.
        assertEquals(gallery, Destinations.fromRoute(gallery.qualifiedName + "/{mediaUrls}/{currentIndex}/{companyName}"))
        // Popping by the graph object with inclusive set removes the whole DeleteAccount graph,
        // leaving Main's start screen on top.
        navController.popBackStack(Destinations.DeleteAccount, inclusive = true)
        assertEquals(Destinations.Main.HomeScreen, navController.currentBackStackEntry!!.toRoute<Destinations.Main.HomeScreen>())
    }
}
