/*
 * Produces an offset from the live value of scrollState.h() and two sizes fixed at construction,
 * computed again on every invoke.
 */
package app.company.augmented;

import kotlin.jvm.functions.Function0;

// Returns the state's int value plus (viewportSize - itemSize), minus 16.
public final class OffsetSupplier implements Function0 {

    public final int viewportSize;
    public final int itemSize;
    public final Y.g0_2 scrollState;


    @Override
    public final Object invoke() {
        // With h() 40, viewportSize 1000 and itemSize 200 this returns 40 + 800 - 16 = 824, boxed
        // as an Integer.
        return scrollState.h() + (viewportSize - itemSize) - 16;
    }

    public OffsetSupplier(int viewportSize, int itemSize, Y.g0_2 scrollState) {
        this.viewportSize = viewportSize;
        this.itemSize = itemSize;
        this.scrollState = scrollState;
    }
}
