/*
 * Replays a single TextBoxKt.TextBox call from values fixed at construction. invoke casts its
 * first argument to Y.i_2, unboxes and drops the Integer second argument, and forwards every field
 * plus one recomputed change mask. TextBox takes a single changed int, so only $$changed and
 * $$default are kept here.
 */
package app.analytics.ui;

import K.B0_2;
import K.C0_2;

import Y0.P_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldInvoker implements Function2 {
    public final B0_2 keyboardactions;
    public final C0_2 keyboardoptions;
    public final boolean enabled;
    public final String text;
    public final boolean singleLine;
    public final boolean readOnly;
    /**
     * minHeight and maxHeight are stored as given and never checked against each other. TextBox
     * receives them in this order, just before maxLength.
     */
    public final int minHeight;
    public final int maxHeight;
    /**
     * This is a boxed value that may be null. It is forwarded as is through num.
     */
    public final Integer maxLength;
    public final int $$changed;
    public final int $$default;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final Function1 onKeyEvent;
    public final boolean isError;
    public final String title;
    public final P_2 textStyle;

    public OutlinedTextFieldInvoker(String title, boolean enabled, String text, boolean singleLine, boolean readOnly, boolean isError, Function1 onValueChange, Function1 onFocus, Function1 onKeyEvent, C0_2 keyboardoptions, B0_2 keyboardactions, P_2 textStyle, int minHeight, int maxHeight, Integer maxLength, int $$changed, int $$default) {
        this.title = title;
        this.enabled = enabled;
        this.text = text;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.isError = isError;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onKeyEvent = onKeyEvent;
        this.keyboardoptions = keyboardoptions;
        this.keyboardactions = keyboardactions;
        this.textStyle = textStyle;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.maxLength = maxLength;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        // The result is the only mask recomputed: bit 0 is ORed in, then the value passes through
        // updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Integer num = this.maxLength;
        int i = this.$$default;
        // Three Function1 callbacks sit side by side (value change, focus, key event). Their order
        // must stay in step with TextBox's parameters, because a swap would still compile.
        TextBoxKt.TextBox(this.title, this.enabled, this.text, this.singleLine, this.readOnly, this.isError, this.onValueChange, this.onFocus, this.onKeyEvent, this.keyboardoptions, this.keyboardactions, this.textStyle, this.minHeight, this.maxHeight, num, composer, changed, i);
        return Unit.INSTANCE;
    }
}
