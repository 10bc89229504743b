/*
 * Computes a float fraction from a State holding a Number and an IntState. It subtracts the
 * IntState's current value from the progress, clamps that at zero, and divides by maxValue minus
 * the same current value.
 */
package app.companydetail.classic;

import runtime.IntState;
import runtime.State;

import kotlin.jvm.functions.Function0;

public final class ProgressFraction implements Function0 {
    public final State progress;
    public final int maxValue;
    public final IntState listState;

    public ProgressFraction(State state, int i2, IntState mutableIntState) {
        this.progress = state;
        this.maxValue = i2;
        this.listState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int intValue = ((Number) this.progress.getValue()).intValue();
        IntState mutableIntState = this.listState;
        int h = intValue - mutableIntState.getIntValue();
        // Progress below the IntState value is raised to zero, so the fraction does not go
        // negative.
        if (h < 0) {
            h = 0;
        }
        // Example: progress 7, state 2 and maxValue 12 give 5/10 = 0.5. Progress 1 with the same
        // values clamps to 0 and gives 0.0.
        float mIntValue = (float) h / (float) (this.maxValue - mutableIntState.getIntValue());
        return Float.valueOf(mIntValue);
    }
}
