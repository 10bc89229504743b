/*
 * Replays one TitledTextField.renderTitledField call from values fixed at construction. invoke
 * casts its first argument to Y.i_2, unboxes and discards the Integer, and recomputes two change
 * masks. It then forwards every stored field in the same order it was received. All fields are
 * final, so each invocation renders the same captured arguments, and only the Y.i_2 value differs
 * between calls.
 */
package app.analytics.ui;

import K.B0_2;
import K.C0_2;

import Y0.P_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DropdownInvoker implements Function2 {
    public final String text;
    public final String hint;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final String helperText;
    public final int minLines;
    public final int maxLines;
    /**
     * Kept boxed, so a null limit reaches renderTitledField unchanged. minLines and maxLines are
     * primitives and cannot be null.
     */
    public final Integer maxLength;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final Function1 onKeyEvent;
    public final C0_2 keyboardoptions;
    public final B0_2 keyboardactions;
    /**
     * Two change masks are stored because renderTitledField takes two changed ints. They are
     * converted separately in invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final boolean isError;
    public final String title;
    public final P_2 textStyle;

    public DropdownInvoker(String title, String text, String hint, androidx.compose.ui.Modifier modifier, boolean enabled, boolean readOnly, boolean singleLine, boolean isError, String helperText, Function1 onValueChange, Function1 onFocus, Function1 onKeyEvent, C0_2 keyboardoptions, B0_2 keyboardactions, P_2 textStyle, int minLines, int maxLines, Integer maxLength, int $$changed, int $$changed1, int $$default) {
        this.title = title;
        this.text = text;
        this.hint = hint;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.isError = isError;
        this.helperText = helperText;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onKeyEvent = onKeyEvent;
        this.keyboardoptions = keyboardoptions;
        this.keyboardactions = keyboardactions;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.maxLength = maxLength;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 ORed in. The second goes through updateChangedFlags
        // exactly as stored.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int defaults = this.$$default;
        Integer num = this.maxLength;
        // Argument order must match renderTitledField's parameters exactly. Many neighbours share
        // a type (String, boolean, Function1, int), so a swap would still compile but pass the
        // wrong value.
        TitledTextField.renderTitledField(this.title, this.text, this.hint, this.modifier, this.enabled, this.readOnly, this.singleLine, this.isError, this.helperText, this.onValueChange, this.onFocus, this.onKeyEvent, this.keyboardoptions, this.keyboardactions, this.textStyle, this.minLines, this.maxLines, num, composer, changed, changed1, defaults);
        return Unit.INSTANCE;
    }
}
