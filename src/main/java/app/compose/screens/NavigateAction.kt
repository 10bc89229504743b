/*
 * Handles a navigation callback whose argument must be an M_2. Kinds 0 and 1 both call l_2.r with
 * WelcomeScreen and true. Every other kind calls q() until it returns false.
 */
package app.compose.screens

import com.beldevan.android.ui.compose.navigation.Destinations
import k2.M_2
import k2.l_2

/**
 * Navigation callback whose behaviour is selected by [kind].
 */
class NavigateAction(
    val kind: Int,
    val navController: l_2,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The cast runs before the when, so every kind rejects a non-M_2 argument.
        p1 as M_2
        return when (kind) {
            0 -> {
                l_2.r(navController, Destinations.Start.WelcomeScreen, true)
                Unit
            }
            1 -> {
                l_2.r(navController, Destinations.Start.WelcomeScreen, true)
                Unit
            }
            else -> {
                // Calls q() repeatedly until it returns false.
                while (navController.q()) {
                }
                Unit
            }
        }
    }
}
