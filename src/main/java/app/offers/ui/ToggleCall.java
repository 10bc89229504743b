/*
 * Captures the arguments of OfferCardsKt.OfferContent for one offer so that the content can be
 * composed again with the same state and callbacks. invoke forwards them with the Composer and the
 * value shuffleBits returns for 9.
 */
package app.offers.ui;

import app.offer.model.SerpOffer;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class ToggleCall implements Function2 {
    /**
     * Takes a Boolean, per the constructor's Function1 type.
     */
    public final Function1 onToggle;
    public final boolean isChecked;
    public final boolean isEnabled;
    public final Function0 onAction;
    public final boolean isLoading;
    public final boolean isSelected;
    public final SerpOffer item;
    public final boolean isVisible;

    public ToggleCall(SerpOffer item, boolean isChecked, boolean isVisible, Function1<? super Boolean, Unit> onToggle, boolean isEnabled, boolean isLoading, boolean isSelected, Function0<Unit> onAction, int flags) {
        this.item = item;
        this.isChecked = isChecked;
        this.isVisible = isVisible;
        this.onToggle = onToggle;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.isSelected = isSelected;
        this.onAction = onAction;
    }

    /**
     * The bit value comes from the constant 9, not from the constructor's flags. The arguments
     * follow OfferContent's order, with isSelected and onAction just before the Composer.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int n = OnboardingScreens.shuffleBits(9);
        boolean bl = this.isSelected;
        Function0 function0 = this.onAction;
        OfferCardsKt.OfferContent(this.item, this.isChecked, this.isVisible, this.onToggle, this.isEnabled, this.isLoading, bl, function0, composer2, n);
        return Unit.INSTANCE;
    }
}
