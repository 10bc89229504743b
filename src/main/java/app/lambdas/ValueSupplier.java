/*
 * Supplies StateFactory.of(value) on every invoke; all three switch branches make the identical
 * call, so kind never alters the returned state's contents.
 */
package app.lambdas;

import kotlin.jvm.functions.Function0;
import state.StateFactory;

public final class ValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        int number = this.value;
        switch (this.kind) {
            case 0:
                return StateFactory.of(number);
            case 1:
                return StateFactory.of(number);
            default:
                return StateFactory.of(number);
        }
    }

    public final int kind;

    public final int value;

    public ValueSupplier(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
