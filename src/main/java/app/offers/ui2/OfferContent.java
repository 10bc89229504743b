/*
 * When invoked with a Composer, passes an offer string, an OfferResponseStatus, a TypeResponse and
 * four callbacks to OfferTopBarKt.showTopBar, then returns Unit. Fields keep constructor order,
 * and invoke copies them to locals in the same order before the call.
 */
package app.offers.ui2;

import com.beldevan.android.core.models.offer.TypeResponse;
import com.beldevan.android.core.models.response.OfferResponseStatus;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OfferContent implements Function2 {
    public final String offer;
    public final OfferResponseStatus onClick;
    public final TypeResponse onLongClick;
    /**
     * onFocus, onHover and onDismiss hold the first, second and third Function0 constructor
     * arguments, and onChange holds the Function1. They are told apart only by position.
     */
    public final Function0 onFocus;
    public final Function0 onHover;
    public final Function1 onChange;
    public final Function0 onDismiss;

    public OfferContent(String str, OfferResponseStatus offerResponseStatus, TypeResponse typeResponse, Function0 function0, Function0 function02, Function1 function1, Function0 function03, int i) {
        this.offer = str;
        this.onClick = offerResponseStatus;
        this.onLongClick = typeResponse;
        this.onFocus = function0;
        this.onHover = function02;
        this.onChange = function1;
        this.onDismiss = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        String str = this.offer;
        OfferResponseStatus offerResponseStatus = this.onClick;
        TypeResponse typeResponse = this.onLongClick;
        Function0 function0 = this.onFocus;
        Function0 function02 = this.onHover;
        Function1 function1 = this.onChange;
        Function0 function03 = this.onDismiss;
        // The first invoke argument must be a Composer, or the cast throws ClassCastException. The
        // flag handed to showTopBar is OnboardingScreens.shuffleBits(27649).
        OfferTopBarKt.showTopBar(str, offerResponseStatus, typeResponse, function0, function02, function1, function03, (Composer) obj, OnboardingScreens.shuffleBits(27649));
        return Unit.INSTANCE;
    }
}
