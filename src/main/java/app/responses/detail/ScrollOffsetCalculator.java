/*
 * Computes an offset: the first value minus count, plus the current content height, minus 16. The
 * IntState is read again on each call. For example, 300 and 100 with height 50 give 300 − 100 + 50
 * − 16 = 234.
 */
package app.responses.detail;

import runtime.IntState;

import kotlin.jvm.functions.Function0;

public final class ScrollOffsetCalculator implements Function0 {
    public final int $stickyHorizontalAxis;
    public final int $calculationsRecord1;
    public final IntState $contentHeight;

    public ScrollOffsetCalculator(int i, int count, IntState contentHeight) {
        this.$stickyHorizontalAxis = i;
        this.$calculationsRecord1 = count;
        this.$contentHeight = contentHeight;
    }

    @Override
    public final Object invoke() {
        return (this.$stickyHorizontalAxis - this.$calculationsRecord1) + this.$contentHeight.getValue() - 16;
    }
}
