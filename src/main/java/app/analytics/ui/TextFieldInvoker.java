/*
 * Holds the arguments of one TitledFieldKt.TitledField call and replays it each time it is invoked
 * with a Y.i_2 value and an Integer, returning Unit.
 */
package app.analytics.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldInvoker implements Function2 {
    public final String hint;
    public final boolean enabled;
    public final String text;
    public final String helperText;
    public final int $$changed;
    public final int $$default;
    /**
     * The callback is only stored and handed to TitledField as its second argument; it is never
     * called here.
     */
    public final Function0 onClick;
    public final boolean readOnly;
    public final String title;

    public TextFieldInvoker(String title, Function0 onClick, String hint, String text, boolean enabled, boolean readOnly, String helperText, int $$changed, int $$default) {
        this.title = title;
        this.onClick = onClick;
        this.hint = hint;
        this.text = text;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.helperText = helperText;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 goes into the stored mask through updateChangedFlags. $$default is passed
        // unchanged after the changed value.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TitledFieldKt.TitledField(this.title, this.onClick, this.hint, this.text, this.enabled, this.readOnly, this.helperText, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
