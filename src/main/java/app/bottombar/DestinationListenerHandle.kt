package app.bottombar

import Y.I_2
import k2.l_2

/**
 * Removes the destination change listener when leaving composition.
 */
internal class DestinationListenerHandle(
    private val navController: l_2,
    private val listener: BottomBarDestinationListener
) : I_2 {
    /**
     * Removal is by instance, so this must be the same listener object that was registered.
     */
    override fun d() {
        navController.q.remove(listener)
    }
}
