/*
 * Stores a count and a click callback for a two-argument callback. Invoking it checks that the
 * second argument is an Integer, renders AlertResultsViewKt.NoResultsContent and returns Unit.
 */
package alerts.results;

import Y.i_2;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionHandler implements Function2
{
    public final int count;
    public final Function0 onClick;

    public SelectionHandler(int i, Function0 function0, int i2) {
        count = i;
        onClick = function0;
    }

    @Override
    public final Object invoke(Object attrs, Object setTelecomCallId) {
        ((Integer)setTelecomCallId).getClass();
        // The argument order here differs from CallbackDispatcher, with the shuffleBits value
        // placed before the i_2 argument.
        AlertResultsViewKt.NoResultsContent(this.count, OnboardingScreens.shuffleBits(1), (i_2) attrs, this.onClick);
        return Unit.INSTANCE;
    }
}
