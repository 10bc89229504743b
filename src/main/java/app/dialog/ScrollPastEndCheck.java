/*
 * Answers a yes/no question about a held v.w0_2, re-reading its values on every call. Variant 0
 * compares a_5.h() with d.h() minus 5, and any other variant tests whether a_5.h() is above zero.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

public final class ScrollPastEndCheck implements Function0 {
    public final int variant;
    public final v.w0_2 listState;

    public ScrollPastEndCheck(v.w0_2 listState, int variant) {
        this.variant = variant;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                v.w0_2 scrollState = this.listState;
                // Example: if d.h() is 100, a_5.h() of 96 gives true and 95 gives false. The
                // margin of 5 lets the result turn true before the two values are equal.
                return Boolean.valueOf(scrollState.a_5.h() > scrollState.d.h() - 5);
            default:
                return Boolean.valueOf(this.listState.a_5.h() > 0);
        }
    }
}
