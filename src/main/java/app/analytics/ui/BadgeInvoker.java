/*
 * Holds every argument of one BadgeContent.Content call so that the call can be replayed later as
 * a two-argument function. invoke casts its first argument to Y.i_2, unboxes and drops the
 * Integer, and passes the stored fields back in Content's order.
 */
package app.analytics.ui;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeInvoker implements Function2 {
    public final TextStyle style;
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final long color;
    public final int count;
    public final int mode;
    public final int $$changed;
    public final int $$default;

    public BadgeInvoker(androidx.compose.ui.Modifier modifier, String text, int count, TextStyle style, long color, int mode, int $$changed, int $$default) {
        this.modifier = modifier;
        this.text = text;
        this.count = count;
        this.style = style;
        this.color = color;
        this.mode = mode;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the stored mask before updateChangedFlags, so the replayed call is
        // flagged as forced. $$default is passed through unchanged as the last argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        int i = this.mode;
        int i2 = this.$$default;
        BadgeContent.Content(this.modifier, this.text, this.count, this.style, this.color, i, composer, changed, i2);
        return Unit.INSTANCE;
    }
}
