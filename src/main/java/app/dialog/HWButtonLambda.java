/*
 * Captures the full argument list of HWBottomSheetKt.HWBottomSheet, including three separate int
 * values, and replays the call when invoked with a Y.i_2 and an Integer, returning Unit. The three
 * ints are each handled differently: flags has bit 0 set and then goes through updateChangedFlags,
 * flags2 goes through updateChangedFlags unchanged, and flags3 is passed through as stored.
 */
package app.dialog;

import com.beldevan.android.vitae.components.buttons.HWButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HWButtonLambda implements Function2 {
    public final boolean enabled;
    public final S0.b_2 icon;
    public final String label;
    public final w0.b_2 layoutScope;
    public final Function0 onClick;
    public final Function0 onFocus;
    public final Function0 onHover;
    public final Function0 onLongClick;
    public final HWButtonStyle style;
    public final String subtitle;
    public final float weight;
    /**
     * The only one of the three ints that gets bit 0 forced on before it is forwarded.
     */
    public final int flags;
    public final String contentDescription;
    /**
     * Goes through updateChangedFlags without any bit being added.
     */
    public final int flags2;
    /**
     * Forwarded exactly as stored, with no adjustment.
     */
    public final int flags3;

    /**
     * Four Function0 callbacks share one type. They must stay in the order onClick, onLongClick,
     * onFocus, onHover, both here and in the call.
     */
    public HWButtonLambda(boolean enabled, w0.b_2 layoutScope, float weight, String label, S0.b_2 icon, String contentDescription, String subtitle, HWButtonStyle style, Function0 onClick,
            Function0 onLongClick, Function0 onFocus, Function0 onHover, int flags, int flags2, int flags3) {
        this.enabled = enabled;
        this.layoutScope = layoutScope;
        this.weight = weight;
        this.label = label;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.subtitle = subtitle;
        this.style = style;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.onHover = onHover;
        this.flags = flags;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // Example: with flags 0, flags2 8 and flags3 2, the call gets updateChangedFlags(1),
        // updateChangedFlags(8) and 2.
        HWBottomSheetKt.HWBottomSheet(this.enabled, this.layoutScope, this.weight, this.label, this.icon, this.contentDescription, this.subtitle, this.style, this.onClick, this.onLongClick, this.onFocus, this.onHover, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags2), this.flags3);
        return Unit.INSTANCE;
    }
}
