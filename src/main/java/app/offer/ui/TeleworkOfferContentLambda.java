/*
 * Renders the telework tag for the captured offer, passing the stored flags with their low bit set
 * through shuffleBits.
 */
package app.offer.ui;

import com.beldevan.android.core.models.offer.OfferTelework;

import app.onboarding.ui.OnboardingScreens;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TeleworkOfferContentLambda implements Function2 {
    public final OfferTelework offer;
    public final int $$changed;

    public TeleworkOfferContentLambda(OfferTelework offer, int $$changed) {
        this.offer = offer;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        ((Integer) $force).intValue();
        Composer $composer2 = (Composer) $composer;
        int $$changedNew$iv = $$changed | 1;
        TeleworkTagKt.renderTelework(this.offer, $composer2, OnboardingScreens.shuffleBits($$changedNew$iv));
        return Unit.INSTANCE;
    }
}
