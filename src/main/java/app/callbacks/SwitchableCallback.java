/*
 * Wraps one Function0, runs it when invoked and returns Unit; the kind picks a branch, but every
 * branch runs the same callback. Kinds 2 and 8 do nothing when the callback is null. Every other
 * kind, including unknown ones that reach the default branch, calls it directly and so throws
 * NullPointerException when it is null.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableCallback implements Function0 {
    public final int kind;
    public final Function0 callback;

    /**
     * The kind is kept as given; values outside 0 to 9 fall to the default branch.
     */
    public SwitchableCallback(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                // Only this branch and kind 8 check for null, so a null callback works only with
                // those two kinds.
                Function0 optionalCallback = this.callback;
                if (optionalCallback != null) {
                    optionalCallback.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                Function0 nullableCallback = this.callback;
                if (nullableCallback != null) {
                    nullableCallback.invoke();
                }
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
