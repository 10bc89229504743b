/*
 * Resets one shared MutableState to an idle value picked by $kc. Code 0 stores false, code 1
 * stores SheetState.NONE, and any other code stores MainViewSheetMode.NO_SHEET.
 */
package app.offers.detail;

import androidx.compose.runtime.MutableState;

import app.resume.training.SheetState;
import com.beldevan.android.ui.compose.main.MainViewSheetMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetSheetAction implements Function0 {
    public final int $kc;
    public final MutableState state$delegate;

    public ResetSheetAction(MutableState mutableState, int i) {
        this.$kc = i;
        this.state$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$kc;
        MutableState mutableState = this.state$delegate;

        if (i == 0) {
            Boolean bool = Boolean.FALSE;
            mutableState.setValue(bool);
            return Unit.INSTANCE;
        } else if (i != 1) {
            MainViewSheetMode mainViewSheetMode = MainViewSheetMode.NO_SHEET;
            mutableState.setValue(mainViewSheetMode);
            return Unit.INSTANCE;
        } else {
            SheetState sheetState = SheetState.NONE;
            mutableState.setValue(sheetState);
            return Unit.INSTANCE;
        }
    }
}
