/*
 * A single function object picks its behaviour by kind. Kind 0 decides whether a dismiss value is
 * accepted and records the decision. Kind 1 looks up a Vb.e_2 element by index. Any other kind
 * fills a builder with the two stored strings.
 */
package alerts

import S.L_2
import S.O_2

import Vb.F_2
import Vb.I_2

import Y.j0_2

class AlertsSwipeLambda(val kind: Int, val source: Any?, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val dismissValue = p0 as O_2
                val direction = (source as j0_2<L_2>).value
                val dismissed = target as j0_2<Boolean>
                // Only an EndToStart direction paired with DismissedToStart is accepted; the
                // result is both stored in dismissed and returned, so any other value resets the
                // flag to false.
                if (direction == L_2.EndToStart && dismissValue == O_2.DismissedToStart) {
                    dismissed.value = true
                    true
                } else {
                    dismissed.value = false
                    false
                }
            }

            1 -> {
                val index = (p0 as Number).toInt()
                // Lookup order is a non-null entry in overrides first, then defaults when 0 <=
                // index < size, then Vb.e_2.e; for example, index 5 with four defaults and no
                // override yields Vb.e_2.e.
                val overrides = source as I_2?
                if (overrides != null) {
                    val element = overrides.a.get(index) as Vb.e_2?
                    if (element != null) {
                        return element
                    }
                }
                if (index >= 0) {
                    val defaults = target as Array<Vb.e_2>
                    if (index < defaults.size) {
                        return defaults[index]
                    }
                }
                Vb.e_2.e
            }

            else -> {
                val builder = p0 as F_2.a_2.a_3
                val element = Vb.y_2.b
                val firstName = source as String
                builder.a(firstName, element)
                builder.a(target as String, element, element, element)
                builder.b(firstName, element)
                Unit
            }
        }
    }
}
