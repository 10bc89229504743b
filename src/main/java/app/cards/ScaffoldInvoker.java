/*
 * Captures one IconLabelKt.IconLabel call and reissues it whenever it is invoked with a Composer
 * and an Integer. The modifier, slots, colors, elevation and callbacks are fixed at construction,
 * and invoke only recomputes the change mask. It then passes the received Composer along with the
 * stored fields and returns Unit.
 */
package app.cards;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldInvoker implements Function2 {
    /**
     * Colors are kept as raw long values and elevation as a float. They are passed to IconLabel
     * without conversion.
     */
    public final long containerColor;
    public final long contentColor;
    public final Function0 content;
    public final float elevation;
    /**
     * leading and trailing share the type g0.a_2 and are adjacent in the IconLabel call, so
     * swapping them would still compile.
     */
    public final g0.a_2 leading;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final int $$changed;
    public final int $$default;
    public final g0.a_2 trailing;

    public ScaffoldInvoker(androidx.compose.ui.Modifier modifier, g0.a_2 leading, g0.a_2 trailing, long containerColor, long contentColor, float elevation, Function0 onClick, Function0 content, int $$changed, int $$default) {
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.onClick = onClick;
        this.content = content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an Composer throws ClassCastException, and a null second
        // argument throws NullPointerException when unboxed.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in before updateChangedFlags. changed and $$default are the last two
        // IconLabel arguments, after the composer.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        g0.a_2 leading = this.leading;
        g0.a_2 trailing = this.trailing;
        Function0 content = this.content;
        int i = this.$$default;
        IconLabelKt.IconLabel(this.modifier, leading, trailing, this.containerColor, this.contentColor, this.elevation, this.onClick, content, composer, changed, i);
        return Unit.INSTANCE;
    }
}
