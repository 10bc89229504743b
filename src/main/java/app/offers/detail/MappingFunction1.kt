/*
 * Turns one argument into a value chosen by kind: negating an Int, resolving a class reference,
 * reading a ReferentialItem name, converting to a String, or casting the argument and returning
 * Unit.
 */
package app.offers.detail

import app.analytics.FlowUtils
import app.mapper.Placeholder
import app.types.KotlinClassRef
import app.types.ResolvedClassType
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * Single-argument mapping callbacks; [kind] selects the behaviour.
 */
class MappingFunction1(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val depth = arg as Int
            (-depth)
        }
        1 -> {
            // Looks the reference up first, else wraps it when it qualifies
            val ref = arg as KotlinClassRef
            // A placeholder match wins over resolution, and a reference that has neither yields
            // null instead of throwing.
            val placeholder = Placeholder.lookup(ref)
            if (placeholder != null) {
                placeholder
            } else if (FlowUtils.canResolve(ref)) {
                ResolvedClassType(ref)
            } else {
                null
            }
        }
        2 -> {
            (arg as ReferentialItem).name
        }
        // A null argument gives the string "null", since Any?.toString handles null.
        3 -> arg.toString()
        4 -> {
            arg as Boolean
            Unit
        }
        else -> {
            (arg as k2.U_2).a = true
            Unit
        }
    }
}
