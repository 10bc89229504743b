/*
 * Writes a value selected by $kc into one shared MutableState. Code 0 sets the PERKS profile tab,
 * 1 the MYSITUATION_PICKER mode, 2 the NONE picker mode and 3 the NONE status; other codes store
 * false. Only code 4 reads the state before writing.
 */
package app.offers.detail;

import androidx.compose.runtime.MutableState;

import app.jobs.filters.StatusEnum;
import app.ui.mysituation.PickerModeEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int $kc;
    public final MutableState state$delegate;

    public ResetStateAction(MutableState mutableState, int i) {
        this.$kc = i;
        this.state$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$kc;
        MutableState mutableState = this.state$delegate;

        if (i == 0) {
            mutableState.setValue(ProfileTabEnum.PERKS);
            return Unit.INSTANCE;
        } else if (i == 1) {
            mutableState.setValue(PickerModeEnum.MYSITUATION_PICKER);
            return Unit.INSTANCE;
        } else if (i != 2) {
            if (i == 3) {
                StatusEnum statusEnum = StatusEnum.NONE;
                mutableState.setValue(statusEnum);
                return Unit.INSTANCE;
            } else if (i != 4) {
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            } else {
                // Code 4 writes false only when the state holds true; when it already holds false,
                // setValue is not called. The value must be a non-null Boolean.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    Boolean bool2 = Boolean.FALSE;
                    mutableState.setValue(bool2);
                }

                return Unit.INSTANCE;
            }
        } else {
            PickerModeEnum pickerModeEnum = PickerModeEnum.NONE;
            mutableState.setValue(pickerModeEnum);
            return Unit.INSTANCE;
        }
    }
}
