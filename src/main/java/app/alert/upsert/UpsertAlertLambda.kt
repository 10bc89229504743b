/*
 * One Function2 type whose behaviour depends on kind; target is cast to a different type in each
 * branch, so a kind paired with the wrong target throws ClassCastException when invoked.
 */
package app.alert.upsert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.alert.state.UpsertAlertState
import app.referential.ReferentialNode
import app.startup2.StartupAlertsLinkView
import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.core.models.referential.ReferentialItem
import k2.l_2

// Several two-argument lambdas sharing one class, chosen by kind:
// 0 checks whether a frequency is the selected one, 1 forwards a referential item selection,
// 2 recomposes StartupAlertsLinkView.
class UpsertAlertLambda(
    val kind: Int,
    val target: Any?
) : Function2<Any?, Any?, Any> {

    /**
     * Ignores its kind argument and always builds kind 2, storing the l_2 value as target.
     */
    constructor(kind: Int, navController: l_2) : this(2, navController as Any?)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        // Any kind other than 0 or 1, including negatives, falls to the last branch.
        when (kind) {
            0 -> {
                // The index is cast only to check its type; its value is not used.
                p1 as Int
                val frequency = p2 as AlertFrequency
                // Returns a Boolean boxed as Any; for example, with state frequency equal to entry
                // X, only X yields true.
                return frequency == (target as MutableState<UpsertAlertState>).value.frequency
            }
            1 -> {
                p1 as Int
                val node = p2 as ReferentialNode
                // Throws if the node is not also a ReferentialItem; the callback always receives
                // false as its second argument.
                val item = node as ReferentialItem
                (target as (ReferentialItem, Boolean) -> Unit).invoke(item, false)
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                // p2 is type-checked only; the composer is passed through to StartupAlertsLinkView
                // with the stored target.
                StartupAlertsLinkView(target as l_2, composer, S9.a_2.z(1))
                return Unit
            }
        }
    }
}
