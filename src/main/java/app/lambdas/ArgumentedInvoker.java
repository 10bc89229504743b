/*
 * Adapts an offer card to a two-argument callback: invoke casts its first argument to Composer,
 * requires the second to be a non-null Integer, then passes the stored offer, highlight flag,
 * click handler and compact flag, plus an int from OnboardingScreens.shuffleBits(9), to
 * OfferCardKt.OfferCard and returns Unit.
 */
package app.lambdas;

import app.offer.model.SerpOffer;
import compose.Composer;
import app.onboarding.ui.OnboardingScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArgumentedInvoker implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iShuffleBits = OnboardingScreens.shuffleBits(9);
        Function1 onClickHandler = this.onClick;

        boolean compactMode = this.compact;
        OfferCardKt.OfferCard(offer, highlighted, onClickHandler, compactMode, composer, iShuffleBits);
        return Unit.INSTANCE;
    }

    public final SerpOffer offer;
    public final boolean highlighted;
    public final Function1 onClick;
    public final boolean compact;

    public ArgumentedInvoker(SerpOffer offer,
            boolean highlighted,
            Function1 onClick,
            boolean compact,
            int i) {
        this.offer = offer;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.compact = compact;
    }
}
