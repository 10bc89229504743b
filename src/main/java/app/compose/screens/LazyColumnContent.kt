/*
 * Supplies the body of a lazy column as a plain one-argument function. When it is invoked with the
 * list scope, it emits two items in a fixed order: the onboarding form first and the button row
 * second. Both items receive the view model, scopes and state holders given to the constructor.
 */
package app.compose.screens

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.onboarding2.OnboardingTunnelViewModel
import app.ui.AnimatedFloatState
import kotlinx.coroutines.CoroutineScope

class LazyColumnContent(private val viewModel: OnboardingTunnelViewModel, private val navigator: CoroutineScope, private val uiHelper: AnimatedFloatState, private val context: Context, private val host: ActivityResultLauncher<*>, private val selectedItems: MutableState<Any?>, private val errorState: State<Any?>, private val flagState: State<Any?>, private val toggleState: State<Any?>, private val filters: MutableState<Any?>, private val itemCount: Int, private val selectedState: MutableState<Any?>) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		// The argument must be a LazyListScope; anything else fails here with a ClassCastException
		// before any item is added.
		val scope = p1 as LazyListScope
		scope.item {
			OnboardingFormContent(viewModel, navigator, uiHelper, context, host, selectedItems, errorState, flagState, toggleState, filters)
		}
		scope.item {
			OnboardingButtonContent(itemCount, viewModel, selectedState)
		}
	}
}
