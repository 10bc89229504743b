/*
 * Writes a reset value into a shared state holder when invoked, chosen by kind: NO_SHEET for kind
 * 0, a cleared DatePickerView flag for kind 1, PickerModeEnum.NONE for kind 2, and false for any
 * other kind.
 */
package app.offers.detail;

import Y.j0_2;

import app.ui.callbacks.DatePickerView;
import app.ui.mysituation.PickerModeEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetStateReset implements Function0 {
    public final int kind;
    public final j0_2 state;

    /**
     * One state field takes values of different types, so the caller must pair the kind with a
     * state of the matching type; nothing here checks this.
     */
    public SheetStateReset(j0_2 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProfileTabEnum profileTabEnum = ProfileTabEnum.NO_SHEET;
                this.state.setValue(profileTabEnum);
                return Unit.INSTANCE;
            case 1:
                DatePickerView.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 2:
                PickerModeEnum pickerModeEnum = PickerModeEnum.NONE;
                this.state.setValue(pickerModeEnum);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
