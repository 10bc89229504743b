/*
 * Returns a progress ratio: the scroll value minus the content height, floored at zero, divided by
 * count minus the content height. For example, scroll 150, height 50 and count 250 give 100 / 200
 * = 0.5, and scroll 30 gives 0.
 */
package app.responses.detail;

import runtime.State;
import runtime.IntState;

import kotlin.jvm.functions.Function0;

public final class ScrollProgressCalculator implements Function0 {
    public final State $stickyScroll;
    public final int $calculationsRecord1;
    public final IntState $contentHeight;

    public ScrollProgressCalculator(State state, int count, IntState contentHeight) {
        this.$stickyScroll = state;
        this.$calculationsRecord1 = count;
        this.$contentHeight = contentHeight;
    }

    @Override
    public final Object invoke() {
        float progress;
        int diff = ((Number) this.$stickyScroll.getValue()).intValue() - this.$contentHeight.getValue();
        int clamped = diff >= 0 ? diff : 0;
        progress = (float) clamped;
        // When count equals the content height, the float division yields infinity or NaN instead
        // of throwing.
        int range = this.$calculationsRecord1 - this.$contentHeight.getValue();
        return progress / ((float) range);
    }
}
