/*
 * Bundles small actions on a single MutableState and picks one by variant. Variants 0 to 3 reset
 * the state to null or to a NONE constant and return Unit. Any other variant reads the state as a
 * String and reports whether it holds text.
 */
package alerts;

import androidx.compose.runtime.MutableState;

import app.calrezo.SavedFilterEnum;

import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final MutableState state;
    public final int variant;

    public StateResetAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(UpsertAlertModalSheetMode.NONE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(SavedFilterEnum.NONE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // Null and "" both give false, and any non-empty string such as "a" gives true. A
            // non-String value in the state throws ClassCastException.
            default:
                String str = (String) this.state.getValue();
                return Boolean.valueOf(!(str == null || str.length() == 0));
        }
    }
}
