/*
 * Holds a layout scope, a weight, three strings, an icon, a style and three callbacks. When
 * invoked with a Y.i_2 and an Integer, it forwards them to
 * HWConfirmBottomSheetKt.HWBottomSheetWithCallbacks with adjusted flags and returns Unit.
 */
package app.dialog;

import com.beldevan.android.vitae.components.buttons.HWButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HWButtonIconLambda implements Function2 {
    public final S0.b_2 icon;
    public final String label;
    public final w0.b_2 layoutScope;
    public final Function0 onClick;
    public final Function0 onFocus;
    public final Function0 onLongClick;
    public final HWButtonStyle style;
    public final String subtitle;
    public final float weight;
    public final int flags;
    /**
     * label, subtitle and hint are all String. Their relative order in the constructor and in the
     * call has to be kept aligned by hand, because types alone do not separate them.
     */
    public final String hint;

    /**
     * The three Function0 callbacks come in as onClick, onLongClick, onFocus, which is the same
     * order they are forwarded in.
     */
    public HWButtonIconLambda(w0.b_2 layoutScope, float weight, String label, S0.b_2 icon, String subtitle, String hint, HWButtonStyle style, Function0 onClick, Function0 onLongClick,
            Function0 onFocus, int flags) {
        this.layoutScope = layoutScope;
        this.weight = weight;
        this.label = label;
        this.icon = icon;
        this.subtitle = subtitle;
        this.hint = hint;
        this.style = style;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // Only flags is adjusted, by ORing in 1 before updateChangedFlags. For example, a stored 4
        // is sent as updateChangedFlags(5).
        HWConfirmBottomSheetKt.HWBottomSheetWithCallbacks(this.layoutScope, this.weight, this.label, this.icon, this.subtitle, this.hint, this.style, this.onClick, this.onLongClick, this.onFocus, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
