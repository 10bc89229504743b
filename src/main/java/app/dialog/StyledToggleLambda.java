/*
 * Holds thirteen styling and behaviour values plus two int flags. When invoked with a Y.i_2 and an
 * Integer, it forwards all of them to ModalBottomSheetKt.ModalBottomSheet and returns Unit.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledToggleLambda implements Function2 {
    public final J.e_2 shape;
    public final boolean selected;
    public final int flags;
    public final Function0 onClick;
    public final androidx.compose.ui.e_2.a_2 modifier;
    /**
     * containerColor, contentColor and disabledColor are all long, so type checking cannot catch
     * them being reordered. They are forwarded in constructor order.
     */
    public final long containerColor;
    public final boolean enabled;
    public final V.Q0_2 border;
    public final float elevation;
    public final long contentColor;
    public final g0.a_2 textStyle;
    public final C.b_2 padding;
    public final pb.o_2 interaction;
    public final long disabledColor;
    /**
     * Passed as the final argument exactly as stored, whereas flags has bit 0 set and goes through
     * updateChangedFlags.
     */
    public final int flags2;

    /**
     * Parameter order matches the forwarding order in invoke, with the two int values last: flags,
     * then flags2.
     */
    public StyledToggleLambda(boolean selected, Function0 onClick, androidx.compose.ui.e_2.a_2 modifier, long containerColor, J.e_2 shape, boolean enabled, V.Q0_2 border, float elevation,
            long contentColor, g0.a_2 textStyle, C.b_2 padding, pb.o_2 interaction, long disabledColor, int flags, int flags2) {
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.shape = shape;
        this.enabled = enabled;
        this.border = border;
        this.elevation = elevation;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.padding = padding;
        this.interaction = interaction;
        this.disabledColor = disabledColor;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // Example: flags 6 and flags2 3 arrive as updateChangedFlags(7) and 3.
        ModalBottomSheetKt.ModalBottomSheet(this.selected, this.onClick, this.modifier, this.containerColor, this.shape, this.enabled, this.border, this.elevation, this.contentColor, this.textStyle, this.padding, this.interaction, this.disabledColor, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }
}
