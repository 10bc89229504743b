/*
 * Stores the arguments of one LinkText.ClickableLabel call. When invoked with a Y.i_2 value and an
 * Integer, it reissues that call and returns Unit.
 */
package app.analytics.ui;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconInvoker implements Function2 {
    public final TextStyle style;
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final int $$changed;
    public final int $$default;
    /**
     * tintRes and the two masks are plain ints that sit next to each other in the call, so their
     * positions must be kept when editing.
     */
    public final int tintRes;
    public final String title;
    public final Function0 onClick;

    public IconInvoker(String title, String text, TextStyle style, androidx.compose.ui.Modifier modifier, int tintRes, Function0 onClick, int $$changed, int $$default) {
        this.title = title;
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.tintRes = tintRes;
        this.onClick = onClick;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the stored mask before updateChangedFlags. $$default is forwarded
        // untouched as the final argument, after changed.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 onClick = this.onClick;
        int i = this.$$default;
        LinkText.ClickableLabel(this.title, this.text, this.style, this.modifier, this.tintRes, onClick, composer, changed, i);
        return Unit.INSTANCE;
    }
}
