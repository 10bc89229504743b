/*
 * Overwrites one shared MutableState with a fixed value chosen by $kc. Codes 0 to 6 pick, in turn,
 * the HIRING_PROCESS profile tab, the NoMasking state, false, the STATUS_PICKER mode, the NONE
 * picker mode, the NONE status and the AUTO_PROMO sheet mode. Any other code stores false. The
 * state is never read first, so each call replaces the value whatever it held.
 */
package app.offers.detail;

import androidx.compose.runtime.MutableState;

import app.offers.ui.MaskingState;
import app.ui.mysituation.PickerModeEnum;
import app.jobs.filters.StatusEnum;

import com.beldevan.android.ui.compose.main.MainViewSheetMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetPickerAction implements Function0 {
    public final int $kc;
    /**
     * Callers must pair the state with a code whose value type it holds; setValue on the raw
     * MutableState accepts any object, so a mismatch only shows up where the value is later read.
     */
    public final MutableState statusPickerState$delegate;

    public ResetPickerAction(MutableState mutableState, int i) {
        this.$kc = i;
        this.statusPickerState$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$kc;
        MutableState mutableState = this.statusPickerState$delegate;

        if (i == 0) {
            // ProfileTabEnum has no import, so it resolves within this package.
            mutableState.setValue(ProfileTabEnum.HIRING_PROCESS);
            return Unit.INSTANCE;
        } else if (i == 1) {
            mutableState.setValue(MaskingState.NoMasking.INSTANCE);
            return Unit.INSTANCE;
        } else if (i == 2) {
            Boolean bool = Boolean.FALSE;
            mutableState.setValue(bool);
            return Unit.INSTANCE;
        } else if (i == 3) {
            PickerModeEnum pickerModeEnum = PickerModeEnum.STATUS_PICKER;
            mutableState.setValue(pickerModeEnum);
            return Unit.INSTANCE;
        } else if (i == 4) {
            PickerModeEnum pickerModeEnum2 = PickerModeEnum.NONE;
            mutableState.setValue(pickerModeEnum2);
            return Unit.INSTANCE;
        } else if (i == 5) {
            StatusEnum statusEnum = StatusEnum.NONE;
            mutableState.setValue(statusEnum);
            return Unit.INSTANCE;
        } else if (i != 6) {
            Boolean bool2 = Boolean.FALSE;
            mutableState.setValue(bool2);
            return Unit.INSTANCE;
        } else {
            MainViewSheetMode mainViewSheetMode = MainViewSheetMode.AUTO_PROMO;
            mutableState.setValue(mainViewSheetMode);
            return Unit.INSTANCE;
        }
    }
}
