package app.apply.smartapply

import app.optin.OptinCvAutocompleteResult
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavController

/**
 * Navigation callback taking one argument; [kind] selects which navigation runs on [navController].
 */
class NavigationHandler(
    private val kind: Int,
    private val navController: NavController
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // The value must be a NavOptionsBuilder or the cast throws.
                value as NavOptionsBuilder
                // Pop until the back stack is empty
                while (navController.popBackStack()) {
                }
            }

            1 -> {
                value as String
                val result = OptinCvAutocompleteResult(label = value)
                // Popping first makes currentBackStackEntry the screen being returned to, so the
                // result reaches it.
                navController.popBackStack()
                // Hand the result to the previous screen, keyed by the result class name
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    OptinCvAutocompleteResult::class.toString(),
                    result
                )
                Unit
            }

            // This branch pops like kind 1 but posts no result.
            2 -> {
                value as String
                navController.popBackStack()
                Unit
            }

            else -> {
                // Every kind above 2 navigates to offer pre-qualification.
                // Pops the pre-qualification step off the stack, inclusive.
                (value as NavOptionsBuilder).popUpTo(Destinations.Offer.OfferPreQualification) { inclusive = true }
            }
        }
    }
}
