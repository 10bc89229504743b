/*
 * Sets a shared state holder to a value chosen by kind each time it is invoked, then returns Unit.
 * Kinds 0, 4 and 6 write NO_SHEET or a NONE value. Kinds 1, 2, 3 and 5 write a specific tab, alert
 * sheet mode, filter sheet or home sheet, and any other kind writes false. These values span six
 * enum types plus Boolean, all going through one state field.
 */
package app.offers.detail;

import Y.j0_2;

import app.jobs.filters.StatusEnum;
import app.mysearch.SearchFilterSheet;
import app.ui.mysituation.PickerModeEnum;

import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode;

import home.ui.HomeSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpsertSheetReset implements Function0 {
    public final int kind;
    public final j0_2 state;

    /**
     * The kind must match the type the state holds. For example, kind 3 writes
     * SearchFilterSheet.CONTRACTS, while kind 7 or higher writes Boolean.FALSE into whatever state
     * was passed.
     */
    public UpsertSheetReset(j0_2 mutableState, int kind) {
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
                ProfileTabEnum estimatedSalaryTab = ProfileTabEnum.ESTIMATED_SALARY;
                this.state.setValue(estimatedSalaryTab);
                return Unit.INSTANCE;
            case 2:
                UpsertAlertModalSheetMode upsertAlertModalSheetMode = UpsertAlertModalSheetMode.DELETE;
                this.state.setValue(upsertAlertModalSheetMode);
                return Unit.INSTANCE;
            case 3:
                SearchFilterSheet searchFilterSheet = SearchFilterSheet.CONTRACTS;
                this.state.setValue(searchFilterSheet);
                return Unit.INSTANCE;
            case 4:
                PickerModeEnum pickerModeEnum = PickerModeEnum.NONE;
                this.state.setValue(pickerModeEnum);
                return Unit.INSTANCE;
            case 5:
                HomeSheet homeSheet = HomeSheet.SORT_LIST;
                this.state.setValue(homeSheet);
                return Unit.INSTANCE;
            case 6:
                StatusEnum statusEnum = StatusEnum.NONE;
                this.state.setValue(statusEnum);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
