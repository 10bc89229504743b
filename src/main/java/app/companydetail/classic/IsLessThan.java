/*
 * Compares two IntStates each time it is called. It returns true only when the first current value
 * is strictly below the second, and both variant branches compute it the same way.
 */
package app.companydetail.classic;

import runtime.IntState;

import kotlin.jvm.functions.Function0;

public final class IsLessThan implements Function0 {
    public final int variant;
    public final IntState first;
    public final IntState second;

    public IsLessThan(int i, IntState mutableIntState, IntState mutableIntState2) {
        this.variant = i;
        this.first = mutableIntState;
        this.second = mutableIntState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Both values are read fresh on every invoke, so the result follows later state
                // changes. Equal values, such as 3 and 3, give false.
                return Boolean.valueOf(this.first.getIntValue() < this.second.getIntValue());
            default:
                return Boolean.valueOf(this.first.getIntValue() < this.second.getIntValue());
        }
    }
}
