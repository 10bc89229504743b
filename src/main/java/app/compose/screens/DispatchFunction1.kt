/*
 * Bundles three one-argument UI callbacks picked by id. Each branch casts the incoming argument
 * and the two stored references to the types it needs.
 */
package app.compose.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.onboarding2.ProfileViewModel
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlin.math.roundToInt

class DispatchFunction1(private val id: Int, private val target: Any?, private val second: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            // Updates the local text state before telling the profile view model about the change.
            0 -> {
                val it = p1 as String
                (second as MutableState<String>).value = it
                (target as ProfileViewModel).onTextChanged(it)
                return
            }

            1 -> {
                // The Float is rounded to the nearest index. For example, 1.6 gives 2 and 1.4
                // gives 1. An index outside the list is ignored rather than throwing.
                val index = (p1 as Float).roundToInt()
                val source = target as List<Any?>
                if (index >= 0 && index < source.size) {
                    val selectedTab = source[index]
                    val callbackOnTabChanged = second as Function1<Any?, Unit>
                    callbackOnTabChanged.invoke(selectedTab)
                    return
                }
                return
            }

            else -> {
                // For any other id, the target callback always runs first, and navigation happens
                // only when a non-null route is passed.
                val route = p1 as Destinations?
                (target as Function0<Unit>).invoke()
                if (route != null) {
                    (second as NavController).navigate(route)
                }
                return
            }
        }
    }
}
