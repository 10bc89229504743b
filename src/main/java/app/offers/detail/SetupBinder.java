/*
 * Reruns LastSeenOffersKt.LastSeenOffers with the composer and returns Unit. It passes a load
 * result, header and footer functions, a modifier, a flag and a change callback.
 */
package app.offers.detail;

import Y.i_2;

import Mc.i0_2;

import app.core.LoadResult;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SetupBinder implements Function2 {
    public final LoadResult state;
    public final Function2 header;
    public final Function2 footer;
    public final i0_2 modifier;
    public final boolean enabled;
    public final Function1 onChange;

    public SetupBinder(LoadResult loadResult, Function2 header, Function2 footer, i0_2 modifier, boolean enabled, Function1 onChange, int changed) {
        this.state = loadResult;
        this.header = header;
        this.footer = footer;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        i_2 composer2 = (i_2) composer;
        ((Integer) obj).getClass();
        // The changed argument is the fixed result of OnboardingScreens.shuffleBits(1). The
        // Integer passed to invoke only has getClass called on it, which throws
        // NullPointerException when it is null.
        LastSeenOffersKt.LastSeenOffers(this.state, this.header, this.footer, this.modifier, this.enabled, this.onChange, composer2, OnboardingScreens.shuffleBits(1));
        return Unit.INSTANCE;
    }
}
