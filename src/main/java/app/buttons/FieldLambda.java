/*
 * Re-invokes HWIconButtonKt.HWIconButton with the enabled flag, click callback, checked flag,
 * state and content captured at construction, so the icon button can be drawn again from a stored
 * Function2. Invoke uses only the Composer; the second argument is checked for type and otherwise
 * ignored.
 */
package app.buttons;

import V.s_2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls HWIconButton again with the captured arguments. The composer must be an Composer and the second
 * argument an Integer, or the casts throw.
 */
public final class FieldLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final e_2 modifier;
    public final boolean checked;
    public final s_2 state;
    public final Function2 content;
    public final int changedFlags;
    public final int changedFlagsDefault;

    public FieldLambda(boolean enabled, Function0 onClick, e_2 modifier, boolean checked, s_2 state, Function2 content,
            int changedFlags, int changedFlagsDefault) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.checked = checked;
        this.state = state;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlagsDefault = changedFlagsDefault;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerArg = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 of the stored mask is set before updateChangedFlags, so 4 becomes 5.
        // changedFlagsDefault goes through unchanged. A null second argument has already thrown
        // NullPointerException by this point.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HWIconButtonKt.HWIconButton(this.enabled, this.onClick, this.modifier, this.checked, this.state, this.content, composerArg, flags, this.changedFlagsDefault);
        return Unit.INSTANCE;
    }
}
