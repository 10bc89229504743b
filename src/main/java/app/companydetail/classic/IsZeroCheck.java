/*
 * Reads a State holding a Number and reports whether its float value equals 0.0f. Both variant
 * branches compute the same thing.
 */
package app.companydetail.classic;

import runtime.State;

import kotlin.jvm.functions.Function0;

public final class IsZeroCheck implements Function0 {
    public final int variant;
    public final State value;

    public IsZeroCheck(State state, int i) {
        this.variant = i;
        this.value = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Object value = this.value.getValue();
                // The float comparison gives true for 0.0 and -0.0, false for NaN, and false for a
                // small value such as 0.00001.
                return Boolean.valueOf(((Number) value).floatValue() == 0.0f);
            default:
                Object value2 = this.value.getValue();
                return Boolean.valueOf(((Number) value2).floatValue() == 0.0f);
        }
    }
}
