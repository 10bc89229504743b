/*
 * Reads a State and returns its value cast to Boolean. Both variant branches do the same read, so
 * variant does not change the result.
 */
package app.companydetail.classic;

import runtime.State;

import kotlin.jvm.functions.Function0;

public final class BooleanGetter implements Function0 {
    public final int variant;
    public final State value;

    public BooleanGetter(State state, int i) {
        this.variant = i;
        this.value = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The cast passes null through, so getClass throws NullPointerException when the
                // state holds null. A non-Boolean value fails at the cast.
                Object value = this.value.getValue();
                ((Boolean) value).getClass();
                return (Boolean) value;
            default:
                Object value2 = this.value.getValue();
                ((Boolean) value2).getClass();
                return (Boolean) value2;
        }
    }
}
