/*
 * Stores the arguments for one of two composables, and the constructor used fixes which one. The
 * two Object fields swap roles by variant. In variant 0, holder is the click callback and payload
 * the modifier. In variant 1, holder is an OfferResponse and payload a Function1. Invoke casts
 * them back before forwarding them with a Y.i_2.
 */
package app.dialog;

import app.offer.response.OfferResponse;
import app.offers.ui2.OfferSectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    /**
     * In variant 0 it is ORed with 1 and passed through updateChangedFlags. In variant 1 it is
     * passed unchanged as the first argument of OfferHeader.
     */
    public final int flags;
    public final Object holder;
    public final Object payload;

    /**
     * Always produces variant 0. onClick goes into holder and modifier into payload, against the
     * order of their parameters.
     */
    public StateLambda(int flags, androidx.compose.ui.Modifier modifier, Function0 onClick) {
        this.variant = 0;
        this.holder = onClick;
        this.payload = modifier;
        this.flags = flags;
    }

    /**
     * Always produces variant 1. offerResponse goes into holder and callback into payload.
     */
    public StateLambda(int flags, OfferResponse offerResponse, Function1 callback, int changed) {
        this.variant = 1;
        this.flags = flags;
        this.holder = offerResponse;
        this.payload = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                final Y.i_2 composer = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // CloseButton takes the computed flags first and the composer second, which is the
                // reverse of the other calls in this class.
                DialogKt.CloseButton(changedFlags, composer, (androidx.compose.ui.Modifier) this.payload, (Function0) this.holder);
                return Unit.INSTANCE;
            default:
                final Y.i_2 composer2 = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                // Computed from the fixed value 65 on every call, not from this.flags.
                final int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65);
                OfferSectionsKt.OfferHeader(this.flags, (OfferResponse) this.holder, (Function1) this.payload, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
