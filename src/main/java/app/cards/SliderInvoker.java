/*
 * Replays one PromoScreenKt.PromoItem call with a stored PromptKind, a float value and two
 * Function1 callbacks. It passes along the Composer that invoke receives and returns Unit.
 */
package app.cards;

import androidx.compose.runtime.Composer;

import app.prompt.PromptKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderInvoker implements Function2 {
    public final PromptKind state;
    /**
     * Both callbacks are stored and forwarded but never called here. The float value is fixed when
     * the object is built.
     */
    public final Function1 onValueChange;
    public final float value;
    public final Function1 onValueChangeFinished;

    public SliderInvoker(PromptKind state, float value, Function1 onValueChange, Function1 onValueChangeFinished, int i) {
        this.state = state;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // No mask is stored. The change value is always updateChangedFlags(1), whatever int the
        // constructor received.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function1 onValueChange = this.onValueChange;
        Function1 onValueChangeFinished = this.onValueChangeFinished;
        PromoScreenKt.PromoItem(this.state, this.value, onValueChange, onValueChangeFinished, composer, changed);
        return Unit.INSTANCE;
    }
}
