package app.bottombar

import B.g_2
import Y.g0_2
import com.beldevan.android.ui.compose.main.bottombar.BottomBarDestination
import k2.A_2
import k2.l_2
import app.bundle.j_2

/**
 * Listens to nav controller destination changes and syncs tab state.
 */
internal class BottomBarDestinationListener(
    private val destinations: Array<BottomBarDestination>,
    private val tabState: g0_2,
) : l_2.b_2 {
    override fun a(
        controller: l_2,
        destination: A_2,
    ) {
        // Tabs are checked in array order, so the earliest matching index wins. If none match, the
        // tab state is left unchanged.
        destinations.forEachIndexed { index, tab ->
            // Select the first tab whose route appears in the destination's hierarchy
            for (hierarchyDestination in A_2.a_2.b(destination)) {
                val tabClass = tab.direction::class
                if (j_2.b(g_2.y(tabClass)) == hierarchyDestination.t) {
                    tabState.g(index)
                    // This exits the whole callback, not just the inner loop, so later tabs are
                    // never checked.
                    return
                }
            }
        }
    }
}
