/*
 * Predicate over R0_2 states: Hidden yields keepWhenHidden, others true.
 */
package app.dialog

import V.R0_2

class HiddenStateFilter(val keepWhenHidden: Boolean) : (R0_2) -> Boolean {
    override fun invoke(state: R0_2): Boolean =
        if (state == R0_2.Hidden) keepWhenHidden else true
}
