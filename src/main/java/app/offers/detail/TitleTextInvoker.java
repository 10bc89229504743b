/*
 * Captures a title, a subtitle, a modifier and an int, and renders them through
 * OfferDetailContentViewKt.TitledText when invoked as a two-argument composable lambda.
 */
package app.offers.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleTextInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int flags;

    /**
     * flags is taken from the last int argument, not the first.
     */
    public TitleTextInvoker(String str, String str2, Modifier modifier, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        int n = OnboardingScreens.shuffleBits(1);

        Modifier modifier = this.modifier;
        int i2 = this.flags;

        // TitledText receives the shuffleBits result and then the stored flags as its two trailing
        // int arguments.
        OfferDetailContentViewKt.TitledText(this.title, this.subtitle, modifier, composer, n, i2);
        return Unit.INSTANCE;
    }
}
