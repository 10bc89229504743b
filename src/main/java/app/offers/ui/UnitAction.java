/*
 * Binds a one-argument offer callback to a fixed SerpOffer, so that it can be triggered later as a
 * no-argument Function0.
 */
package app.offers.ui;

import app.offer.model.SerpOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UnitAction implements Function0 {
    public final int mode;
    public final SerpOffer item;
    public final Function1 onInvoke;

    public UnitAction(Function1<? super SerpOffer, Unit> onInvoke, SerpOffer item, int mode) {
        this.mode = mode;
        this.onInvoke = onInvoke;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The default branch and case 0 both call onInvoke once with the stored item and return
        // Unit, so the mode value never changes the effect.
        switch (this.mode) {
            default: {
                this.onInvoke.invoke(this.item);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.onInvoke.invoke(this.item);
        return Unit.INSTANCE;
    }
}
