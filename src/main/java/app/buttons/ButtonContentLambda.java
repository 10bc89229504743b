/*
 * Re-invokes HWButtonKt.HWButton with the arguments captured at construction, so the button can be
 * drawn again later from a stored Function2. The constructor only stores values. Invoke takes a
 * Composer and an Integer, derives a fresh flag mask from the stored one, and returns
 * Unit.INSTANCE. A null second argument throws NullPointerException from getClass.
 */
package app.buttons;

import androidx.compose.runtime.Composer;

import com.beldevan.android.vitae.components.buttons.HWButtonStyle;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import w0.b_2;

/**
 * Calls HWButton again with the captured arguments. The first argument must be an Composer and the
 * second an Integer, or the casts throw.
 */
public final class ButtonContentLambda implements Function2 {
    public final e_2 modifier;
    public final String text;
    public final b_2 leadingIcon;
    public final b_2 trailingIcon;
    public final Function0 onClick;
    public final HWButtonStyle style;
    public final boolean enabled;
    public final boolean loading;
    /**
     * Both are captured flag masks. changedFlags is rebuilt on each invoke, while
     * changedFlagsDefault is passed through unchanged.
     */
    public final int changedFlags;
    public final int changedFlagsDefault;

    public ButtonContentLambda(e_2 modifier, String text, b_2 leadingIcon, b_2 trailingIcon, Function0 onClick,
            HWButtonStyle style, boolean enabled, boolean loading, int changedFlags, int changedFlagsDefault) {
        this.modifier = modifier;
        this.text = text;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.style = style;
        this.enabled = enabled;
        this.loading = loading;
        this.changedFlags = changedFlags;
        this.changedFlagsDefault = changedFlagsDefault;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerArg = (Composer) composer;
        ((Integer) changed).getClass();
        // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the mask, so a stored 6
        // goes in as 7. The incoming Integer plays no part in this mask.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HWButtonKt.HWButton(this.modifier, this.text, this.leadingIcon, this.trailingIcon, this.onClick, this.style, this.enabled, this.loading, composerArg, flags, this.changedFlagsDefault);
        return Unit.INSTANCE;
    }
}
