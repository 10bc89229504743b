/*
 * Captures the full argument list of HWBottomSheetKt.HWBottomSheetWithMessage and replays it when
 * invoked with a Y.i_2 and an Integer, returning Unit. As in the other three-int variants, flags
 * gets bit 0 and updateChangedFlags, flags2 gets only updateChangedFlags, and flags3 passes
 * through as stored.
 */
package app.dialog;

import com.beldevan.android.vitae.components.buttons.HWButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HWButtonTextLambda implements Function2 {
    public final boolean enabled;
    public final String hint;
    public final String label;
    public final w0.b_2 layoutScope;
    public final Function0 onClick;
    public final Function0 onFocus;
    public final Function0 onHover;
    public final Function0 onLongClick;
    public final HWButtonStyle style;
    public final String subtitle;
    /**
     * One of four String fields (label, text, hint, subtitle) whose order has to be kept aligned
     * between the constructor and the call.
     */
    public final String text;
    public final float weight;
    /**
     * The only one of the three ints that is ORed with 1 before being forwarded.
     */
    public final int flags;
    public final int flags2;
    /**
     * Passed to the call exactly as stored.
     */
    public final int flags3;

    /**
     * Four Function0 callbacks in the order onClick, onLongClick, onFocus, onHover. Because they
     * share a type, reordering them would still type-check.
     */
    public HWButtonTextLambda(boolean enabled, w0.b_2 layoutScope, float weight, String label, String text, String hint, String subtitle, HWButtonStyle style, Function0 onClick,
            Function0 onLongClick, Function0 onFocus, Function0 onHover, int flags, int flags2, int flags3) {
        this.enabled = enabled;
        this.layoutScope = layoutScope;
        this.weight = weight;
        this.label = label;
        this.text = text;
        this.hint = hint;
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
        // Example: with flags 2, flags2 0 and flags3 1, the call gets updateChangedFlags(3),
        // updateChangedFlags(0) and 1.
        HWBottomSheetKt.HWBottomSheetWithMessage(this.enabled, this.layoutScope, this.weight, this.label, this.text, this.hint, this.subtitle, this.style, this.onClick, this.onLongClick, this.onFocus, this.onHover, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags2), this.flags3);
        return Unit.INSTANCE;
    }
}
