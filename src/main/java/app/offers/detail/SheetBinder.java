/*
 * Reruns OfferDetailViewKt.OfferDetail with the composer and returns Unit, forwarding the offer,
 * two flags, four callbacks and a content function in constructor order.
 */
package app.offers.detail;

import Y.i_2;

import app.offer.model.Offer;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetBinder implements Function2 {
    public final Offer state;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final boolean isVisible;
    public final Function2 content;

    /**
     * The two booleans are passed second and seventh. Swapping them at a call site still compiles
     * but changes what OfferDetail receives.
     */
    public SheetBinder(Offer offer, boolean enabled, Function0 onDismiss, Function1 onSelect, Function0 onConfirm, Function0 onCancel, boolean isVisible, Function2 content, int changed) {
        this.state = offer;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.isVisible = isVisible;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        i_2 composer2 = (i_2) composer;
        ((Integer) obj).getClass();
        // The changed argument is the fixed result of OnboardingScreens.shuffleBits(9).
        OfferDetailViewKt.OfferDetail(this.state, this.enabled, this.onDismiss, this.onSelect, this.onConfirm, this.onCancel, this.isVisible, this.content, composer2, OnboardingScreens.shuffleBits(9));
        return Unit.INSTANCE;
    }
}
