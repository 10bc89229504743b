/*
 * Defers a call of a two-argument function: invoke passes the stored offer and the stored index,
 * boxed as an Integer, to the function and returns Unit, discarding the function's own result.
 */
package app.lambdas;

import app.offer.model.SerpOffer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedInvokeAction implements Function0 {
    @Override
    public final Object invoke() {
        this.function.invoke(this.argument, Integer.valueOf(index));
        return Unit.INSTANCE;
    }

    public final SerpOffer argument;
    public final Function2 function;

    public final int index;

    public IndexedInvokeAction(Function2 function, SerpOffer argument, int index) {
        this.function = function;
        this.argument = argument;
        this.index = index;
    }
}
