/*
 * Turns events into calls on a single captured nav controller, the branch chosen by kind. Kind 0
 * opens the password retrieval destination. Kind 1 goes back and stores an autocomplete result on
 * the entry reached through h(). Any other kind opens the apply form.
 */
package app.di.wiring

import app.optin.OptinCvAutocompleteResult
import app.referential.ReferentialNode
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * Navigation callbacks on [navController], the one run being selected by [kind].
 */
class ModeSwitchContent(
    val kind: Int,
    val navController: k2.l_2
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The String argument is checked but not used.
            p1 as String
            k2.l_2.p(navController, Destinations.Auth.RetrievePasswordWithoutEmail, null, 6)
            Unit
        }
        1 -> {
            val itemKey = p1 as ReferentialNode
            val optinCvAutocompleteResult = OptinCvAutocompleteResult(itemKey.value)
            // q() runs before h() is read. The result is stored under
            // OptinCvAutocompleteResult::class.toString(), so a reader must use that same string
            // as its key.
            navController.q()
            // Hands the result back to the previous screen
            navController.h()
                ?.d()
                ?.d(
                    optinCvAutocompleteResult,
                    OptinCvAutocompleteResult::class.toString()
                )
            Unit
        }
        else -> {
            p1 as k2.M_2
            k2.l_2.r(navController, Destinations.Offer.ApplyForm, true)
            Unit
        }
    }
}
