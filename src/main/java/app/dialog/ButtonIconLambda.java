/*
 * Holds the arguments for DialogKt.DialogBox and, when invoked with a Y.i_2 and an Integer, makes
 * that call with them and returns Unit.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonIconLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final g0.a_2 colors;
    public final e1.e_2 icon;
    public final Function0 onClick;
    /**
     * Invoke ORs in 1 before passing these bits to updateChangedFlags, so a stored 2 becomes 3 and
     * a stored 3 stays 3.
     */
    public final int flags;

    public ButtonIconLambda(g0.a_2 colors, String label, e1.e_2 icon, boolean enabled, Function0 onClick, int flags) {
        this.colors = colors;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // The argument order colors, label, icon, enabled, onClick matches the constructor's
        // parameter order.
        DialogKt.DialogBox(this.colors, this.label, this.icon, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
