/*
 * Click handler that only acts while enabled. When enabled, it marks the state active through
 * DatePickerView.setActive and then calls onClick. When disabled, it does nothing and returns
 * Unit.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseAndNotifyAction implements Function0
{
    public final boolean enabled;
    public final Function0 onClick;
    public final MutableState state;

    public CloseAndNotifyAction(boolean z, Function0 function0, MutableState j0) {
        this.enabled = z;
        this.onClick = function0;
        this.state = j0;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            // The state is set to true before onClick runs, so the callback already sees it
            // active.
            DatePickerView.setActive(this.state, true);
            this.onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
