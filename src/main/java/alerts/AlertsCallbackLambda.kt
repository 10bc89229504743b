/*
 * A single function object holds several unrelated callbacks and picks one by kind. source and
 * target hold the values each branch captured, and p0 is the call argument. Every branch casts
 * these to the types it expects, so pairing a kind with the wrong captured values throws
 * ClassCastException.
 */
package alerts

import V.Q0_2

import Y.J_2

import Y0.G_2

import t.P_2
import t.f0_2
import t.h0_2

class AlertsCallbackLambda(val kind: Int, val source: Any?, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val index = (p0 as Number).toInt()
            val item = (target as List<*>)[index]
            (source as IndexedItemLambda).invoke(index, item)
        }

        1 -> {
            val value = p0 as G_2
            // The value is forwarded to target only when it differs from source, so passing the
            // current value again does nothing.
            if ((source as G_2) != value)
                (target as (G_2) -> Unit)(value)

            Unit
        }

        2 -> {
            if (!(source as Q0_2).c())
                (target as () -> Unit).invoke()

            Unit
        }

        3 -> {
            val receiver = p0 as Q0.z_2
            receiver.f(Q0.t_2.o, 1.0f)
            Q0.w_2.e(receiver, source as String)
            val action = K.y_2(3, target as () -> Unit)
            receiver.f(Q0.k.b, Q0.a_2(null, action))
            Unit
        }

        4 -> {
            p0 as J_2
            val controller = source as k2.J_2
            val owner = target as androidx.lifecycle.q_2
            // Moves the lifecycle observer to the new owner
            if (owner != controller.o) {
                val previousOwner = controller.o
                val lifecycleObserver = controller.s

                // The stored s is removed from the previous owner, when there is one, before it is
                // added to the new owner; the same owner again skips all of this.
                if (previousOwner != null) {
                    previousOwner.a()?.c(lifecycleObserver)
                }

                controller.o = owner
                owner.a().a(lifecycleObserver)
            }
            l2.w_2()
        }

        5 -> {
            var alpha = 1.0f
            // Ordinals 0 and 2 give alpha 0 when their holder's a().a is non-null, ordinal 1 keeps
            // 1.0f, and any other ordinal throws.
            when ((p0 as P_2).ordinal) {
                0 -> if ((source as f0_2).a().a != null) alpha = 0.0f
                1 -> {}
                2 -> if ((target as h0_2).a().a != null) alpha = 0.0f
                else -> throw NoWhenBranchMatchedException()
            }
            alpha
        }

        else -> {
            val index = (p0 as Number).toInt()
            (target as List<*>)[index]
            null
        }
    }
}
