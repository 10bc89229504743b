/*
 * Captures the arguments of one EditableField call and replays that call each time it is invoked
 * with a Y.i_2 value and an Integer, returning Unit.
 */
package app.analytics.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipInvoker implements Function2 {
    public final String subtitle;
    public final int value;
    public final Function0 onClick;
    public final boolean selected;
    public final String title;

    public ChipInvoker(String title, String subtitle, boolean selected, int value, Function0 onClick, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.value = value;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        // No change mask is stored. The value passed on is always updateChangedFlags(1), which
        // carries only bit 0 no matter what the caller passed at construction.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        int value = this.value;
        Function0 onClick = this.onClick;
        EditableFieldKt.EditableField(this.title, this.subtitle, this.selected, value, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
