/*
 * The selector decides how the observed value is read. Selector 0 reads it as a List, selector 1
 * as a Map, and any other selector as a Map whose values collection goes through x_2.p before the
 * emptiness check.
 */
package alerts.results;

import D.H_2;

import Y.j0_2;

import java.util.List;
import java.util.Map;

import kotlin.collections.x_2;
import kotlin.jvm.functions.Function0;

/** True when the list is scrolled away from its top and the observed content is not empty. */
public final class NonEmptyCheckSupplier implements Function0
{
    public final int selector;
    public final H_2 listState;
    public final j0_2 state;

    /**
     * The third argument is the selector, and it must match the type that state holds, or the cast
     * in invoke throws.
     */
    public NonEmptyCheckSupplier(H_2 h, j0_2 j0, int i) {
        this.selector = i;
        this.listState = h;
        this.state = j0;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                H_2 scrollState = this.listState;
                // The scroll test passes when h() is nonzero or i() is positive, so h()=0 with
                // i()=12 passes and h()=0 with i()=0 fails. Because && short-circuits, state is
                // read only after the scroll test passes.
                return (scrollState.h() != 0 || scrollState.i() > 0) &&
                        !((List) this.state.getValue()).isEmpty();
            case 1:
                H_2 scrollState2 = this.listState;
                return (scrollState2.h() != 0 || scrollState2.i() > 0) &&
                        !((Map) this.state.getValue()).isEmpty();
            default:
                H_2 scrollState3 = this.listState;
                return (scrollState3.h() != 0 || scrollState3.i() > 0) &&
                        !x_2.p((Iterable) ((Map)this.state.getValue()).values()).isEmpty();
        }
    }
}
