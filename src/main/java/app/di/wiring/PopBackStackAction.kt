/*
 * No-argument function object that pops the controller's back stack on each call.
 */
package app.di.wiring

import navigation.NavController2

/** `navController.popBackStack()`. */
private class PopBackStackAction(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
