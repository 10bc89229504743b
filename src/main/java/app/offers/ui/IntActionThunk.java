/*
 * Binds a two-argument offer callback to a fixed offer and index, so that it can be triggered
 * later as a no-argument Function0.
 */
package app.offers.ui;

import app.offer.model.SerpOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntActionThunk implements Function0 {
    public final int mode;
    public final Function2 action;
    public final SerpOffer item;
    public final int index;

    public IntActionThunk(Function2 action, SerpOffer item, int index, int mode) {
        this.mode = mode;
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The default branch and case 0 do the same thing: index is boxed to an Integer and action
        // runs once with the offer. Every mode gives the same effect.
        switch (this.mode) {
            default: {
                Integer n = this.index;
                this.action.invoke(this.item, n);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Integer n = this.index;
        this.action.invoke(this.item, n);
        return Unit.INSTANCE;
    }
}
