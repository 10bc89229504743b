/*
 * Serves as a two-argument composable lambda that renders the stored item. When kc is 0 it shows
 * an Offer as an expandable section; for any other kc it shows an OfferResponseHistoryEvent as a
 * timeline event item.
 */
package app.offers.detail;

import androidx.compose.runtime.Composer;

import app.offer.model.Offer;
import app.offer.response.OfferResponseHistoryEvent;
import app.onboarding.ui.OnboardingScreens;
import app.timeline.TimelineItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenEventInvoker implements Function2 {
    public final int kc;
    public final Object item;

    /**
     * Only the second int becomes kc. The item must be the type that kc's branch casts to.
     */
    public ScreenEventInvoker(int i, int i2, Object obj) {
        this.kc = i2;
        this.item = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kc;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        if (i != 0) {
            int n = OnboardingScreens.shuffleBits(9);

            TimelineItemKt.EventItem((OfferResponseHistoryEvent) this.item, composer, n);
        } else {
            // Each branch passes its own fixed constant to shuffleBits.
            int n = OnboardingScreens.shuffleBits(71);

            OfferDetailContentViewKt.ExpandableSection((Offer) this.item, composer, n);
        }

        return Unit.INSTANCE;
    }
}
