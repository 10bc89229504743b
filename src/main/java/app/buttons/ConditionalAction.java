/*
 * Invoking this runs the wrapped action only when suppressed is false. The action's own result is
 * discarded, and Unit.INSTANCE is returned either way.
 */
package app.buttons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean suppressed;
    public final Function0 action;

    public ConditionalAction(boolean suppressed, Function0 action) {
        this.suppressed = suppressed;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (!this.suppressed) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
