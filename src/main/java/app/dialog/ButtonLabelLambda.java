/*
 * Captures seven values plus a flags int and, when invoked with a Y.i_2 and an Integer, passes
 * them to DialogKt.DialogLayout and returns Unit.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLabelLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final g0.a_2 colors;
    public final e1.e_2 icon;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    /**
     * textStyle and colors share the type g0.a_2, so type checking cannot catch them being
     * swapped. The constructor takes textStyle first and colors second to last, the same positions
     * they hold in the DialogLayout call.
     */
    public final g0.a_2 textStyle;

    public ButtonLabelLambda(g0.a_2 textStyle, String label, e1.e_2 icon, boolean enabled, Function0 onClick, androidx.compose.ui.Modifier modifier, g0.a_2 colors, int flags) {
        this.textStyle = textStyle;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.colors = colors;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags, so stored flags of 0 are sent as
        // updateChangedFlags(1).
        DialogKt.DialogLayout(this.textStyle, this.label, this.icon, this.enabled, this.onClick, this.modifier, this.colors, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
