/*
 * Captures six values and, each time it is invoked with a Y.i_2 and an Integer, passes them to
 * OfferDetailContent.renderOfferInfo and returns Unit.
 */
package app.company.augmented;

import app.offer.model.SalaryRange;
import com.beldevan.android.core.models.offer.OfferTelework;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TeleworkOfferLambda implements Function2 {
    public final String title;
    public final String description;
    public final String location;
    public final SalaryRange state;
    public final OfferTelework offer;
    public final Function0 onClick;

    /**
     * All fields are final and set only here, so every invocation renders with the same captured
     * values.
     */
    public TeleworkOfferLambda(String title, String description, String location, SalaryRange state, OfferTelework offer, Function0 onClick, int changed) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.state = state;
        this.offer = offer;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // The Integer cast on the next line throws on null or on another type, and the number
        // itself is discarded.
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // The final argument comes from the constant 1 on every call; no stored value takes part
        // in it.
        OfferDetailContent.renderOfferInfo(this.title, this.description, this.location, this.state, this.offer, this.onClick, composer, S9.a_2.z(1));
        return Unit.INSTANCE;
    }
}
