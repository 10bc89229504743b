/*
 * Runs the wrapped action only while flagState holds true. It can reset the flag to false first,
 * so that later calls do nothing until something sets it back to true.
 */
package app.buttons;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleOnceAction implements Function0 {
    public final boolean clearOnRun;
    public final Function0 action;
    public final MutableState flagState;

    public ToggleOnceAction(boolean clearOnRun, Function0 action, MutableState flagState) {
        this.clearOnRun = clearOnRun;
        this.action = action;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.flagState;
        // A non-Boolean value throws ClassCastException here, and a null one throws
        // NullPointerException.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            // The flag is cleared before the action runs, so it stays false even if the action
            // throws.
            if (this.clearOnRun) {
                mutableState.setValue(Boolean.FALSE);
            }
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
