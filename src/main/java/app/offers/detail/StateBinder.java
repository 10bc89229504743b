/*
 * Reruns OfferDetailViewKt.ActionItem with the composer, passing an item, a long id, a title and a
 * click callback, then returns Unit.
 */
package app.offers.detail;

import Y.i_2;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import w0.b_2;

public final class StateBinder implements Function2 {
    public final int $changed;
    public final Function0 onClick;
    public final b_2 item;
    public final String title;
    public final long id;

    public StateBinder(b_2 item, long id, String title, Function0 onClick, int changed) {
        this.item = item;
        this.id = id;
        this.title = title;
        this.onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        i_2 composer2 = (i_2) composer;
        ((Integer) obj).intValue();
        // The stored changed value gets its lowest bit set first, so 2 becomes 3 before
        // OnboardingScreens.shuffleBits.
        int changed = this.$changed | 1;
        OfferDetailViewKt.ActionItem(this.item, this.id, this.title, this.onClick, composer2, OnboardingScreens.shuffleBits(changed));
        return Unit.INSTANCE;
    }
}
