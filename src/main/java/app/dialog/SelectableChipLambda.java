/*
 * Captures a column scope, a weight, a label, a click callback, a modifier and two g0.a_2 values.
 * When invoked with a Y.i_2 and an Integer, it passes them to DialogKt.IconDialog with adjusted
 * flags and returns Unit.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectableChipLambda implements Function2 {
    public final w0.b_2 columnScope;
    public final float weight;
    public final int flags;
    /**
     * icon and textStyle are both g0.a_2, so swapping them would still compile. The constructor
     * and the call both put icon before textStyle.
     */
    public final g0.a_2 icon;
    public final String label;
    public final Function0 onClick;
    public final androidx.compose.ui.e_2.a_2 modifier;
    public final g0.a_2 textStyle;

    public SelectableChipLambda(w0.b_2 columnScope, float weight, String label, Function0 onClick, androidx.compose.ui.e_2.a_2 modifier, g0.a_2 icon, g0.a_2 textStyle, int flags) {
        this.columnScope = columnScope;
        this.weight = weight;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.icon = icon;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so a stored 0 is sent as updateChangedFlags(1) and a stored 5 as
        // updateChangedFlags(5).
        DialogKt.IconDialog(this.columnScope, this.weight, this.label, this.onClick, this.modifier, this.icon, this.textStyle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
