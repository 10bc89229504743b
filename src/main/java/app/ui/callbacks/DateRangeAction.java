/*
 * Stores everything the date picker dialog needs and replays it as a Compose-style two-argument
 * callback. Invoking it checks that the second argument is an Integer by calling getClass, which
 * throws on null. It then passes the stored label, dates and callbacks, the Composer and
 * shuffleBits(1572865) to ComposeHelpers.DatePickerDialog.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import app.account.ComposeHelpers;
import app.onboarding.ui.OnboardingScreens;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shows the date picker dialog with the stored label, date bounds and callbacks when invoked with
 * an Composer and an Integer.
 */
public final class DateRangeAction implements Function2
{
    public final String label;
    public final LocalDate selectedDate;
    public final LocalDate minDate;
    public final LocalDate maxDate;
    public final Function1 onDateSelected;
    public final Function0 onDismiss;
    public final Function0 onClear;

    /**
     * The three LocalDate parameters come in the order selected, minimum, maximum, and the two
     * Function0 parameters come as onDismiss then onClear.
     */
    public DateRangeAction(String str, LocalDate localDate, LocalDate localDate2, LocalDate localDate3, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.label = str;
        this.selectedDate = localDate;
        this.minDate = localDate2;
        this.maxDate = localDate3;
        this.onDateSelected = function1;
        this.onDismiss = function0;
        this.onClear = function02;
    }

    @Override
    public final Object invoke(Object attrs, Object setTelecomCallId) {
        ((Integer)setTelecomCallId).getClass();
        // onDismiss and onClear are both Function0, and the three dates are all LocalDate, so
        // swapping any of them still compiles but wires the wrong value or action into the dialog.
        ComposeHelpers.DatePickerDialog(this.label, this.selectedDate, this.minDate, this.maxDate, this.onDateSelected, this.onDismiss, this.onClear, (Composer) attrs, OnboardingScreens.shuffleBits(1572865));
        return Unit.INSTANCE;
    }
}
