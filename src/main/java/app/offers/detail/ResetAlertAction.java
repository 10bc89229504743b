/*
 * Writes a fixed value into one shared MutableState, with $kc choosing the value, so a single
 * class serves several reset and toggle callbacks. Code 0 flips a Boolean, code 1 clears the state
 * to null, and codes 2 to 4 set the NONE member of a sheet mode, saved-filter or picker enum.
 * Every other code stores false.
 */
package app.offers.detail;

import androidx.compose.runtime.MutableState;

import app.calrezo.SavedFilterEnum;
import app.ui.mysituation.PickerModeEnum;

import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAlertAction implements Function0 {
    public final int $kc;
    /**
     * The state's value type must fit the code: a Boolean for code 0 and for any code outside 1 to
     * 4, and the matching enum for codes 2 to 4.
     */
    public final MutableState state$delegate;

    public ResetAlertAction(MutableState mutableState, int i) {
        this.$kc = i;
        this.state$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$kc;
        MutableState mutableState = this.state$delegate;

        if (i == 0) {
            // Example: a state holding true becomes false, and false becomes true. The current
            // value must be a non-null Boolean or the cast fails.
            mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
            return Unit.INSTANCE;
        } else if (i == 1) {
            mutableState.setValue(null);
            return Unit.INSTANCE;
        } else if (i == 2) {
            UpsertAlertModalSheetMode upsertAlertModalSheetMode = UpsertAlertModalSheetMode.NONE;
            mutableState.setValue(upsertAlertModalSheetMode);
            return Unit.INSTANCE;
        } else if (i == 3) {
            SavedFilterEnum savedFilterEnum = SavedFilterEnum.NONE;
            mutableState.setValue(savedFilterEnum);
            return Unit.INSTANCE;
        } else if (i == 4) {
            PickerModeEnum pickerModeEnum = PickerModeEnum.NONE;
            mutableState.setValue(pickerModeEnum);
            return Unit.INSTANCE;
        } else if (i != 5) {
            Boolean bool = Boolean.FALSE;
            mutableState.setValue(bool);
            return Unit.INSTANCE;
        } else {
            Boolean bool2 = Boolean.FALSE;
            mutableState.setValue(bool2);
            return Unit.INSTANCE;
        }
    }
}
