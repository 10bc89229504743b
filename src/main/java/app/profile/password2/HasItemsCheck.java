/*
 * Reports whether a_5.h() on the held v.w0_2 is above zero. The value is read again on each call,
 * so the answer follows the current state.
 */
package app.profile.password2;

import kotlin.jvm.functions.Function0;

public final class HasItemsCheck implements Function0 {
    public final int variant;
    public final v.w0_2 listState;

    public HasItemsCheck(v.w0_2 listState, int variant) {
        this.variant = variant;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All three branches run the same test, so variant never changes the result. For example,
        // a value of 0 gives false and 1 gives true.
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.listState.a_5.h() > 0);
            case 1:
                return Boolean.valueOf(this.listState.a_5.h() > 0);
            default:
                return Boolean.valueOf(this.listState.a_5.h() > 0);
        }
    }
}
