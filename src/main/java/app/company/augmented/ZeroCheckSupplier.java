/*
 * Returns a Boolean from value.getValue(): mode 0 reads it as a Boolean, and any other mode
 * reports whether it is a Number equal to zero.
 */
package app.company.augmented;

import kotlin.jvm.functions.Function0;

public final class ZeroCheckSupplier implements Function0<Boolean> {

    public final int mode;

    public final Y.h1_2 value;

    @Override
    public final Boolean invoke() {
        switch(mode) {
            case 0:
                return ((Boolean) value.getValue()) ? Boolean.TRUE : Boolean.FALSE;
            default:
                // The comparison is done as a float, so -0.0 also counts as zero and NaN does not.
                return ((Number) value.getValue()).floatValue() == 0.0f;
        }
    }

    public ZeroCheckSupplier(Y.h1_2 state, int mode) {
        this.value = state;
        this.mode = mode;
    }
}
