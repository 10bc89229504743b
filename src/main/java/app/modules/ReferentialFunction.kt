/*
 * Packs several small functions into one object, where kind, fixed at construction, picks the
 * branch that invoke runs. Each branch casts input to the type it expects, so a mismatched input
 * throws ClassCastException.
 */
package app.modules

import app.offer.ui.BinaryCallback
import viewmodel.attach.WithViewModelStoreOwnerViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import k2.U_2
import t.H_2
import t.S_2
import t.k
import t.o_2
import t.s0_2
import u.l_2

class ReferentialFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val it = input as ReferentialItem
                return it.toString()
            }
            // Ignores input and returns the fixed value -160.
            1 -> return -160
            2 -> {
                val it = input as ReferentialItem
                return it.name
            }
            3 -> return Unit
            4 -> return WithViewModelStoreOwnerViewModel()
            5 -> {
                // Builds the transform from two S_2 calls, each given the same 150 ms l_2.d spec.
                // It then passes the transform to scope.b along with a BinaryCallback of kind 2
                // bound to this scope.
                val scope = input as o_2
                // Cross-fade between contents over 150 ms.
                val transform: H_2 = k.c(S_2.c(l_2.d(150, 0, null, 6), 2), S_2.d(l_2.d(150, 0, null, 6), 2))
                val callback = BinaryCallback(2, scope)
                return scope.b(transform, s0_2(callback))
            }
            6 -> {
                // Only switches the builder's a flag on and returns Unit, with no other effect.
                val builder = input as U_2
                builder.a = true
                return Unit
            }
            else -> {
                // Reached for kind 2's twin case and for any kind outside 0 through 6, negative
                // values included; these return the item's name rather than its toString.
                val it2 = input as ReferentialItem
                return it2.name
            }
        }
    }
}
