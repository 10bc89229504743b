/*
 * Writes one value into a shared state holder on each invoke, picked by kind:
 * ProfileTabEnum.NO_SHEET for kind 0, SUPER_RECRUITER for kind 1, PickerModeEnum.NONE for kind 2,
 * and StatusEnum.NONE for any other kind.
 */
package app.offers.detail;

import Y.j0_2;

import app.jobs.filters.StatusEnum;
import app.ui.mysituation.PickerModeEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetStateSetter implements Function0 {
    public final int kind;
    public final j0_2 state;

    public SheetStateSetter(j0_2 mutableState, int kind) {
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
                // Unlike the other branches, this one stores a specific tab rather than a NONE or
                // NO_SHEET value.
                ProfileTabEnum superRecruiterTab = ProfileTabEnum.SUPER_RECRUITER;
                this.state.setValue(superRecruiterTab);
                return Unit.INSTANCE;
            case 2:
                PickerModeEnum pickerModeEnum = PickerModeEnum.NONE;
                this.state.setValue(pickerModeEnum);
                return Unit.INSTANCE;
            default:
                StatusEnum statusEnum = StatusEnum.NONE;
                this.state.setValue(statusEnum);
                return Unit.INSTANCE;
        }
    }
}
