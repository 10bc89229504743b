/*
 * Wraps a no-argument callback as a Function0 tagged with a mode number; invoking it runs the
 * callback once.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitThunk implements Function0 {
    public final int mode;
    public final Function0 action;

    public UnitThunk(int mode, Function0<Unit> action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every case, including default, calls action exactly once and returns Unit.INSTANCE, so
        // the result is the same for modes 0 to 4 and for any other value.
        switch (this.mode) {
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 4: 
                this.action.invoke();
                return Unit.INSTANCE;
            case 3: 
                this.action.invoke();
                return Unit.INSTANCE;
            case 2: 
                this.action.invoke();
                return Unit.INSTANCE;
            case 1: 
                this.action.invoke();
                return Unit.INSTANCE;
            case 0: 
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
