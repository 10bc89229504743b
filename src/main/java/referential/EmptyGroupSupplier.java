/*
 * Supplies a new EmptyGroup built with 0 on every call, through one shared instance that holds no
 * state.
 */
package referential;

import kotlin.jvm.functions.Function0;

public final class EmptyGroupSupplier implements Function0 {

    public static final EmptyGroupSupplier INSTANCE = new EmptyGroupSupplier();

    @Override
    public final Object invoke() {
        return new EmptyGroup(0);
    }
}
