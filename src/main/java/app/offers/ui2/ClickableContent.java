/*
 * When given a Composer, calls OfferDetailContent.ClickableContent with the stored e_2 modifier,
 * Function0 and boolean and the flag from OnboardingScreens.shuffleBits(1), then returns Unit.
 */
package app.offers.ui2;

import androidx.compose.ui.e_2;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableContent implements Function2 {
    public final e_2 modifier;
    public final boolean onChange;
    public final Function0 onClick;

    /**
     * The e_2 parameter named listItem is stored as modifier.
     */
    public ClickableContent(int i, e_2 listItem, Function0 function0, boolean z) {
        this.modifier = listItem;
        this.onChange = z;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The callee takes the Composer and flag first, then the modifier and callback, and the
        // boolean last.
        OfferDetailContent.ClickableContent((Composer) obj, OnboardingScreens.shuffleBits(1), this.modifier, this.onClick, this.onChange);
        return Unit.INSTANCE;
    }
}
