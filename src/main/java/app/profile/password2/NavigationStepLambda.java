/*
 * Shares one tracker and one navigator between two route composables. Variant 0 calls
 * ErrorHandlerKt.CreatePasswordRoute and any other value calls
 * DeleteAccountRouteKt.DeleteAccountRoute. Both receive the two values in the same order plus a
 * flag computed from the constant 1, and invoke returns Unit.
 */
package app.profile.password2;

import app.deleteaccount.DeleteAccountRouteKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationStepLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final W7.l_2 navigator;
    public final k2.l_2 tracker;

    /**
     * Takes tracker before navigator, the same order both routes receive them. variant is chosen
     * by the caller and is not range-checked.
     */
    public NavigationStepLambda(k2.l_2 tracker, W7.l_2 navigator, int changed, int variant) {
        this.variant = variant;
        this.tracker = tracker;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any value other than 0, such as 1 or -1, takes the DeleteAccountRoute branch.
        switch (this.variant) {
            case 0:
                // The second argument is unboxed with intValue here and with getClass in the other
                // branch. Both throw on null or a non-Integer value, and neither uses the number.
                final Y.i_2 composer = (Y.i_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = S9.a_2.z(1);
                ErrorHandlerKt.CreatePasswordRoute(this.tracker, this.navigator, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                final Y.i_2 composer2 = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                final int changedFlags2 = S9.a_2.z(1);
                DeleteAccountRouteKt.DeleteAccountRoute(this.tracker, this.navigator, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
