/*
 * Draws the bottom tab bar from the BottomBarDestination entries and leaves it out completely
 * while the keyboard is open. A tab shows as selected when the destination of the current back
 * stack entry, or one of its parents, matches that tab's route. Tapping a tab navigates to it. The
 * remembered selectedIndex is updated by tab taps and by a destination listener, which stays
 * registered on the NavController while the bar is composed. The unread count from
 * NotificationBadgeViewModel is passed to the icon of every tab.
 */
package app.bottombar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import app.core.rememberKeyboardState
import app.modifiers.bottomBarItem
import app.viewmodel.main.NotificationBadgeViewModel
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal
import com.beldevan.android.core.utils.Keyboard
import com.beldevan.android.ui.compose.main.bottombar.BottomBarDestination
import org.koin.androidx.compose.koinViewModel

@Composable
fun BottomBarNavigation(navController: NavController) {
    // The order of this array sets each tab's index, both for selectedIndex and for the lookup in
    // the destination listener.
    val destinations = BottomBarDestination.entries.toTypedArray()
    val viewModel: NotificationBadgeViewModel = koinViewModel()

    // The starting index is the tab whose direction equals the current destination. When none
    // matches, indexOfFirst gives -1, takeIf rejects it, and the index falls back to 1, the second
    // tab.
    val selectedIndex = remember {
        mutableIntStateOf(
            destinations.indexOfFirst { it.direction == navController.currentDestination }.takeIf { it >= 0 } ?: 1
        )
    }
    // Reads 0 until the view model's flow first emits.
    val newNotifications by viewModel.unreadCount.collectAsState(0)

    val keyboardState by rememberKeyboardState()
    // The state above is remembered before this return, so it survives the bar being hidden and
    // shown again as the keyboard opens and closes.
    if (keyboardState != Keyboard.Closed) return

    // The color is read here because the drawBehind lambda is not composable and cannot read
    // AppColorsLocal.current itself.
    val lineColor = AppColorsLocal.current.greyLighter
    BottomNavigation(
        // Top separator line
        // The bar's own height: its tabs fill it, so without it the bar takes the whole screen.
        modifier = Modifier.height(56.dp).drawBehind { drawLine(lineColor, Offset.Zero, Offset(size.width, 0f)) },
        backgroundColor = AppColorsLocal.current.secondary,
        contentColor = AppColorsLocal.current.text,
        elevation = 0.dp,
    ) {
        // Collecting the back stack flow recomposes the items after each navigation. Before the
        // first emission the value is null, so no tab is selected.
        val currentDestination = navController.currentBackStackEntryFlow.collectAsState(null).value?.destination
        destinations.forEachIndexed { index, vitaeBottomBarDestination ->
            // True when the current destination or one of its parents is this tab's route
            val inHierarchy = currentDestination?.hierarchy?.any {
                // Matching on the route class means the tab stays selected whatever argument
                // values the route instance carries.
                it.hasRoute(vitaeBottomBarDestination.direction::class)
            } == true
            // With alwaysShowLabel false, a tab's label appears only while that tab is selected.
            BottomNavigationItem(
                selected = inHierarchy,
                onClick = {
                    selectedIndex.intValue = index
                    navController.navigate(vitaeBottomBarDestination.direction)
                },
                modifier = Modifier
                    .bottomBarItem()
                    .padding(top = AppDimensionsLocal.current.itemTopPadding),
                alwaysShowLabel = false,
                icon = {
                    BottomBarIconContent(
                        destination = vitaeBottomBarDestination,
                        selected = inHierarchy,
                        badgeCount = newNotifications,
                    )
                },
                label = {
                    BottomBarLabelContent(
                        destination = vitaeBottomBarDestination,
                        selected = inHierarchy,
                    )
                },
            )
        }

        // Utiliser un key pour recréer l'effet uniquement si lifecycleOwner change
        val lifecycleOwner = LocalLifecycleOwner.current
        // The listener is removed on dispose, so it is never left attached to the NavController
        // after the bar leaves composition.
        DisposableEffect(lifecycleOwner) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                val index = destinations.indexOfFirst { destination.hasRoute(it.direction::class) }
                // Destinations that belong to no tab give -1 here, which leaves the previous index
                // unchanged.
                if (index >= 0) selectedIndex.intValue = index
            }
            navController.addOnDestinationChangedListener(listener)
            onDispose { navController.removeOnDestinationChangedListener(listener) }
        }
    }
}
