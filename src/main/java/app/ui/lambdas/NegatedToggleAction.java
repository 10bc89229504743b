/*
 * Calls onToggle with the opposite of the enabled flag captured at construction, so an enabled
 * value of true passes false. Every invoke sends the same value, since the flag never changes.
 */
package app.ui.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedToggleAction implements Function0 {
    public final Function1 onToggle;
    public final boolean enabled;

    public NegatedToggleAction(boolean enabled, Function1 onToggle) {
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        Boolean negated = !this.enabled;
        this.onToggle.invoke(negated);
        return Unit.INSTANCE;
    }
}
