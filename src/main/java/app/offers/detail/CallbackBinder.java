/*
 * Reruns RecommendationRelevanceViewKt.RecommendationRelevanceView with a stored modifier and
 * click callback when invoked with a composer and an Integer, and returns Unit.
 */
package app.offers.detail;

import Y.i_2;

import androidx.compose.ui.e_2;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackBinder implements Function2 {
    public final int $changed;
    public final e_2 modifier;
    public final Function0 onClick;

    public CallbackBinder(int changed, e_2 modifier, Function0 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        i_2 composer2 = (i_2) composer;
        ((Integer) obj).getClass();
        // The stored changed value gets its lowest bit set before OnboardingScreens.shuffleBits.
        // The result is the first argument, placed ahead of the composer.
        int i = this.$changed | 1;
        RecommendationRelevanceViewKt.RecommendationRelevanceView(OnboardingScreens.shuffleBits(i), composer2, this.modifier, this.onClick);
        return Unit.INSTANCE;
    }
}
