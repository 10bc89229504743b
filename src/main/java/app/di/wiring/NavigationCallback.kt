package app.di.wiring

import navigation.NavController2

/**
 * `navController.popBackStack()`; [kind] 0 is invoked with the navigate builder as
 * argument, any other kind with a `String`.
 */
private class NavigationCallback(
    private val kind: Int,
    private val navController: NavController2,
) : (Any) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") it: Any,
    ) {
        // Both kinds pop the back stack and the argument is ignored, so its type never matters
        // here.
        when (kind) {
            0 -> navController.popBackStack()
            else -> navController.popBackStack()
        }
    }
}
