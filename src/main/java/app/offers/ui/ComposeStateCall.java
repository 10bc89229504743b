/*
 * Captures the arguments of OfferCardKt.OfferCard for one offer so that the card can be composed
 * again with the same values. invoke forwards them with the Composer and a bit value taken from
 * mask.
 */
package app.offers.ui;

import androidx.compose.ui.Modifier;

import app.offer.model.SerpOffer;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class ComposeStateCall implements Function2 {
    public final SerpOffer item;
    public final boolean enabled;
    public final Function2 onAction;
    public final Modifier modifier;
    public final int index;
    /**
     * This field, not flags, feeds shuffleBits at invoke. flags is forwarded to OfferCard as an
     * ordinary argument.
     */
    public final int mask;
    public final int flags;
    public final boolean isLoading;
    public final boolean isSelected;

    public ComposeStateCall(SerpOffer item, int index, boolean enabled, int flags, Function2<? super SerpOffer, ? super Integer, Unit> onAction, boolean isLoading, boolean isSelected, Modifier modifier, int mask) {
        this.item = item;
        this.index = index;
        this.enabled = enabled;
        this.flags = flags;
        this.onAction = onAction;
        this.isLoading = isLoading;
        this.isSelected = isSelected;
        this.modifier = modifier;
        this.mask = mask;
    }

    /**
     * mask | 1 sets the lowest bit before shuffleBits, so a mask of 0 becomes 1 and a mask of 2
     * becomes 3.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int n = OnboardingScreens.shuffleBits(this.mask | 1);
        boolean bl = this.isSelected;
        Modifier modifier = this.modifier;
        OfferCardKt.OfferCard(this.item, this.index, this.enabled, this.flags, this.onAction, this.isLoading, bl, modifier, composer2, n);
        return Unit.INSTANCE;
    }
}
