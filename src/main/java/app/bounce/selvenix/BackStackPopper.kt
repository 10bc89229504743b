package app.bounce.selvenix

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options block that pops the whole back stack of [navController],
 * unless [shouldPop] is set, in which case the back stack is kept.
 */
class BackStackPopper(private val shouldPop: Boolean, private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // popBackStack returns false once nothing more can be popped, which ends the loop; the
        // builder is never changed.
        if (!shouldPop) while (navController.popBackStack()) {
        }
    }
}
