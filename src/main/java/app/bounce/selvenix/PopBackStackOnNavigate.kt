/*
 * Navigation options callback that, unless keepBackStack is true, keeps popping the NavController
 * until popBackStack returns false, without using the builder it receives.
 */
package app.bounce.selvenix

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavController

class PopBackStackOnNavigate(
    private val keepBackStack: Boolean,
    private val navController: NavController
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(p1: NavOptionsBuilder) {
        if (keepBackStack) return
        // repeat until the controller reports false
        while (navController.popBackStack()) {
        }
    }
}
