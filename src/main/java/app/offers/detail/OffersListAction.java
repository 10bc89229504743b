/*
 * Has two modes, set by the constructor used. Kind 0 builds an OffersListEvents value from a
 * position and a list type. Kind 1 reports the position to a Function1 and returns Unit.
 */
package app.offers.detail;

import app.firebase.OffersListEvents;

import com.beldevan.android.core.models.offer.OffersListType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OffersListAction implements Function0 {
    public final int kind;
    public final int position;
    public final Object payload;

    public OffersListAction(int position, OffersListType offersListType) {
        this.kind = 0;
        this.position = position;
        this.payload = offersListType;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OffersListEvents.create(this.position, (OffersListType) this.payload);
            default:
                Function1 function1 = (Function1) this.payload;
                // The position is boxed, so a position of 3 reaches the function as Integer 3.
                Integer valueOf = Integer.valueOf(this.position);
                function1.invoke(valueOf);
                return Unit.INSTANCE;
        }
    }

    public OffersListAction(int position, Function1 function1) {
        this.kind = 1;
        this.payload = function1;
        this.position = position;
    }
}
