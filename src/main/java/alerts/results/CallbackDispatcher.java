/*
 * Wraps a fixed count as a two-argument callback. Invoking it checks that the second argument is
 * an Integer, then passes the count, the first argument cast to i_2 and shuffleBits(1) to
 * AlertResultsViewKt.OffersCount, and returns Unit.
 */
package alerts.results;

import Y.i_2;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallbackDispatcher implements Function2
{
    public final int count;

    public CallbackDispatcher(int i, int i2) {
        count = i;
    }

    @Override
    public final Object invoke(Object attrs, Object setTelecomCallId) {
        ((Integer)setTelecomCallId).getClass();
        AlertResultsViewKt.OffersCount(this.count, (i_2) attrs, OnboardingScreens.shuffleBits(1));
        return Unit.INSTANCE;
    }
}
