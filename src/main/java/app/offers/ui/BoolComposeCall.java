/*
 * Captures the full argument set of OfferCardsKt.OfferCard for one SerpOffer so that the card can
 * be composed again with identical inputs. The constructor stores each value, and invoke forwards
 * them in the order OfferCard expects. It adds only the Composer and a bit value derived from the
 * stored flags.
 */
package app.offers.ui;

import androidx.compose.ui.Modifier;

import app.offer.model.SerpOffer;
import app.onboarding.ui.OnboardingScreens;
import app.ui.compose.ClipboardHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class BoolComposeCall implements Function2 {
    public final int count;
    /**
     * Takes the offer and an Integer, matching the Function2 type given to the constructor.
     */
    public final Function2 onAction;
    public final ClipboardHelper style;
    public final boolean isEnabled;
    public final SerpOffer item;
    public final boolean isRefreshing;
    public final boolean isEmpty;
    public final Modifier modifier;
    public final Function0 onRetry;
    public final boolean isError;
    public final boolean isLoading;
    public final int index;
    /**
     * Called with a SerpOffer, per the constructor signature.
     */
    public final Function1 onChange;
    public final int flags;
    public final boolean isSelected;

    public BoolComposeCall(SerpOffer item, boolean isSelected, int index, boolean isEnabled, Function2<? super SerpOffer, ? super Integer, Unit> onAction, Function1<? super SerpOffer, Unit> onChange, boolean isLoading, boolean isError, boolean isEmpty, boolean isRefreshing, Function0<Unit> onRetry, Modifier modifier, ClipboardHelper style, int flags, int count) {
        this.item = item;
        this.isSelected = isSelected;
        this.index = index;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.onChange = onChange;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isEmpty = isEmpty;
        this.isRefreshing = isRefreshing;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.style = style;
        this.flags = flags;
        this.count = count;
    }

    /**
     * flags | 1 forces the lowest bit on before shuffleBits, so stored flags 4 become 5. count is
     * forwarded untouched as the last argument, and the style field is passed in the
     * ClipboardHelper slot.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int n = OnboardingScreens.shuffleBits(this.flags | 1);
        ClipboardHelper clipboardHelper = this.style;
        int n2 = this.count;
        OfferCardsKt.OfferCard(this.item, this.isSelected, this.index, this.isEnabled, this.onAction, this.onChange, this.isLoading, this.isError, this.isEmpty, this.isRefreshing, this.onRetry, this.modifier, clipboardHelper, composer2, n, n2);
        return Unit.INSTANCE;
    }
}
