/*
 * Wraps a no-argument callback as a Function0 tagged with a mode. Invoking it runs the callback
 * once and returns Unit, whatever the mode.
 */
package app.offers.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int mode;
    public final Function0 action;

    public ActionRunner(int mode, Function0<Unit> action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The nine cases 0 to 8 and default all run the same two steps: action is invoked once and
        // Unit.INSTANCE is returned. A mode outside 0 to 8 therefore behaves exactly like any
        // listed one.
        switch (this.mode) {
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
