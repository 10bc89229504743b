/*
 * Returns, as an Integer, the IntState's current value plus total minus visible, minus 16. The
 * value is recomputed on each call.
 */
package app.companydetail.classic;

import runtime.IntState;

import kotlin.jvm.functions.Function0;

public final class ScrollOffset implements Function0 {
    public final int total;
    public final int visible;
    public final IntState listState;

    public ScrollOffset(int i, int i2, IntState mutableIntState) {
        this.total = i;
        this.visible = i2;
        this.listState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int i = this.total - this.visible;
        IntState mutableIntState = this.listState;
        // Example: total 40, visible 10 and a state of 5 give 5 + 30 − 16 = 19.
        return Integer.valueOf(mutableIntState.getIntValue() + i - 16);
    }
}
