/*
 * Returns value.getValue() as a Boolean; that value must be a non-null Boolean, or the cast or
 * unboxing throws, and every mode gives the same result.
 */
package app.company.augmented;

import kotlin.jvm.functions.Function0;

public final class BooleanStateSupplier implements Function0<Boolean> {

    public final int mode;
    public final Y.h1_2 value;

    @Override
    public final Boolean invoke() {
        switch (mode) {
            case 0:
                return ((Boolean) value.getValue()) ? Boolean.TRUE : Boolean.FALSE;
            default:
                return ((Boolean) value.getValue()) ? Boolean.TRUE : Boolean.FALSE;

        }
    }

    public BooleanStateSupplier(Y.h1_2 state, int mode) {
        this.value = state;
        this.mode = mode;
    }
}
