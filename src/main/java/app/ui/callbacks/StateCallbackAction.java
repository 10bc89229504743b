/*
 * Calls a one-argument callback in one of two ways, chosen by the selector. Selector 0 passes null
 * and then marks the state inactive through DatePickerView.setActive. Any other selector passes
 * the state's current value, cast to String.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCallbackAction implements Function0
{
    public final int selector;
    public final Function1 callback;
    public final MutableState state;

    /**
     * The third argument is the selector.
     */
    public StateCallbackAction(Function1 function1, MutableState j0, int i) {
        this.selector = i;
        this.callback = function1;
        this.state = j0;

    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // The callback runs before the state is set to false, the reverse of the order in
                // CloseAndNotifyAction.
                this.callback.invoke(null);
                DatePickerView.setActive(this.state, false);
                return Unit.INSTANCE;
            default:
                // The state must hold a String or null, or the cast throws ClassCastException
                // before the callback runs.
                String selectedValue = (String) this.state.getValue();
                this.callback.invoke(selectedValue);
                return Unit.INSTANCE;
        }
    }
}
