/*
 * Holds two back-stack actions picked by id, run with a NavOptionsBuilder that neither branch
 * reads.
 */
package app.compose.screens

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.beldevan.android.ui.compose.navigation.Destinations

class NavigateFunction1(
    private val id: Int,
    private val navController: NavController,
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        when (id) {
            0 -> {
                val route = Destinations.Start.WelcomeScreen
                // Because inclusive is false, WelcomeScreen stays on the stack and only the
                // entries above it are removed.
                navController.popBackStack(
                    route,
                    false,
                )
                return
            }

            else -> {
                // Pops every entry until the back stack is empty
                do {
                    val popped = navController.popBackStack()
                    // popBackStack returns false once nothing more can be popped, which ends the
                    // loop.
                    if (!popped) break
                } while (true)
                return
            }
        }
    }
}
