/*
 * Reports whether the current value held by $stickyScroll.value is above zero; for example, 0
 * gives false and 3 gives true. Kind is stored and switched on, but every branch performs the same
 * comparison.
 */
package app.responses.detail;

import kotlin.jvm.functions.Function0;

import foundation.Dimensions;

public final class NonEmptyListCheck implements Function0 {
    public final int kind;
    public final Dimensions $stickyScroll;

    public NonEmptyListCheck(Dimensions cloned, int kind) {
        this.kind = kind;
        this.$stickyScroll = cloned;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return $stickyScroll.value.getValue() > 0;
            case 1:
                return $stickyScroll.value.getValue() > 0;
            default:
                return $stickyScroll.value.getValue() > 0;
        }
    }
}
