/*
 * Wraps 0.38f for EndToStart and 0.05f for any other direction in W_2.
 */
package alerts

import S.L_2
import S.W_2

object DismissThresholdMapper : (L_2) -> W_2 {
    override fun invoke(direction: L_2): W_2 {
        return W_2(if (direction == L_2.EndToStart) 0.38f else 0.05f)
    }
}
