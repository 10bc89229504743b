/*
 * Captures the arguments of OfferTagsKt.OfferTags so that the offer's tags can be composed again
 * with the same values. invoke forwards the offer, modifier and index with the Composer.
 */
package app.offers.ui;

import androidx.compose.ui.Modifier;

import app.offer.model.SerpOffer;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class LayoutCall implements Function2 {
    public final Modifier modifier;
    public final SerpOffer item;
    public final int index;
    public final int flags;
    public final int count;

    public LayoutCall(SerpOffer item, Modifier modifier, int index, int flags, int count) {
        this.item = item;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
        this.count = count;
    }

    /**
     * flags | 1 sets the lowest bit before shuffleBits, for example 8 becomes 9. count goes
     * through unchanged as the last argument, after the derived bit value.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int n = OnboardingScreens.shuffleBits(this.flags | 1);
        int n2 = this.index;
        int n3 = this.count;
        OfferTagsKt.OfferTags(this.item, this.modifier, n2, composer2, n, n3);
        return Unit.INSTANCE;
    }
}
