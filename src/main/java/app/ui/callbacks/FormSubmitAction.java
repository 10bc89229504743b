/*
 * Stores the settings of a date input field and renders it as a Compose-style two-argument
 * callback. Invoking it casts the first argument to Composer and checks that the second is an
 * Integer. It then passes every stored value, plus shuffleBits(1) and defaultFlags, to
 * DatePickerView.DateField.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import app.analytics.FlowUtils;
import app.onboarding.ui.OnboardingScreens;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormSubmitAction implements Function2
{
    public final String label;
    public final String placeholder;
    public final boolean enabled;
    public final String errorText;
    public final LocalDate selectedDate;
    public final LocalDate minDate;
    public final LocalDate maxDate;
    public final Function1 onDateSelected;
    public final Function0 onClick;
    public final FlowUtils flowUtils;
    public final boolean required;
    public final int defaultFlags;

    /**
     * The last int argument becomes defaultFlags, and invoke passes it unchanged as DateField's
     * final argument.
     */
    public FormSubmitAction(String str, String str2, boolean z, String str3, LocalDate localDate, LocalDate localDate2, LocalDate localDate3, Function1 function1, Function0 function0, FlowUtils flowUtils, boolean z2, int i, int i2) {
        defaultFlags = i2;
        label = str;
        placeholder = str2;
        enabled = z;
        errorText = str3;
        selectedDate = localDate;
        minDate = localDate2;
        maxDate = localDate3;
        onDateSelected = function1;
        onClick = function0;
        this.flowUtils = flowUtils;
        required = z2;

    }

    @Override
    public final Object invoke(Object attrs, Object setTelecomCallId) {
        // The first argument must be an Composer and the second an Integer. Otherwise a cast throws
        // before DateField runs.
        Composer localComposeFlags = (Composer) attrs;
        ((Integer)setTelecomCallId).getClass();
        // The changed flags are worked out again on every invoke, while defaultFlags stays fixed
        // from construction.
        int changedFlags = OnboardingScreens.shuffleBits(1);

        // Several arguments share a type: three Strings (label, placeholder, errorText), three
        // LocalDates and two booleans (enabled, required). Placing one of them in the wrong
        // position still compiles but renders the wrong field.
        DatePickerView.DateField(label, placeholder, enabled, errorText, selectedDate, minDate, maxDate, onDateSelected, onClick, flowUtils, required, localComposeFlags, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
