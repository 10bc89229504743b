/*
 * Binds a two-argument offer callback to one SerpOffer and its index. Invoking it calls the
 * callback once with the offer and the boxed index.
 */
package app.offers.ui;

import app.offer.model.SerpOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntInvokeThunk implements Function0 {
    public final Function2 action;
    public final SerpOffer item;
    public final int index;

    public IntInvokeThunk(Function2 action, SerpOffer item, int index) {
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Integer index = this.index;
        this.action.invoke(this.item, index);
        return Unit.INSTANCE;
    }
}
