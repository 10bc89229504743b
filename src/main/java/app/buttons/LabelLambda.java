/*
 * Each invoke with a Composer draws HWButtonKt.LoadingIndicator again with the captured alpha,
 * color and shape, and returns Unit.INSTANCE.
 */
package app.buttons;

import J.e_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final float alpha;
    public final long color;
    public final e_2 shape;

    // The trailing flags argument is accepted but not stored.
    public LabelLambda(float alpha, long color, e_2 shape, int changedFlags) {
        this.alpha = alpha;
        this.color = color;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerArg = (Composer) composer;
        ((Integer) changed).getClass();
        // The mask given to updateChangedFlags is a fixed constant, so neither the constructor's
        // flags argument nor the incoming Integer affects it.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3079);
        HWButtonKt.LoadingIndicator(this.alpha, this.color, this.shape, composerArg, flags);
        return Unit.INSTANCE;
    }
}
