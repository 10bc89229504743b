/*
 * Supplies StateFactory.of(value) on every invoke; both branches of the kind test make the same
 * call, so kind does not change the result.
 */
package app.lambdas;

import kotlin.jvm.functions.Function0;
import state.StateFactory;

public final class IntValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        if (kind == 0) {
            return StateFactory.of(value);
        } else {
            return StateFactory.of(value);
        }
    }

    public final int value;
    public final int kind;

    public IntValueSupplier(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
