package app.di.wiring

import app.modules.PopUpToLambda
import app.tracking2.Tracking
import app.tracking2.logLogin
import com.beldevan.android.core.models.auth.AuthMethod
import navigation.BadgeScreen
import navigation.NavBuilder
import navigation.NavController2

/**
 * [kind] 0: on login, tracks the method, pops the back stack and hands [AuthResult.OnLoggedIn]
 * to the previous entry. Any other kind: navigate options that pop up to the graph's start
 * destination as a single top entry with restored state.
 */
private class CreateAccountCallback(
    private val kind: Int,
    private val navController: NavController2,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // Kind 0 requires an AuthMethod argument; any other type throws
                // ClassCastException.
                val method = arg as AuthMethod
                Tracking.instance.logLogin(method)
                // Pop first so that currentBackStackEntry is the screen below login and receives
                // the result. If the stack is now empty, nothing is set.
                navController.popBackStack()
                navController.currentBackStackEntry
                    ?.savedStateHandle
                    ?.set(AuthResult.OnLoggedIn::class.toString(), AuthResult.OnLoggedIn)
            }
            else -> {
                // Any kind other than 0 requires a NavBuilder argument.
                val builder = arg as NavBuilder
                builder.popUpTo(BadgeScreen.findStartDestination(navController.graph).id, PopUpToLambda(3))
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
    }
}
