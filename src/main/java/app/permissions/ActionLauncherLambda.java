/*
 * Renders either the error handler (mode 0) or the rating prompt (any other mode) when called with
 * a composer. Both receive the same two Function0 callbacks. Both branches compute flags from 1
 * and pass onFirst before onSecond, so each callback's role follows that composable's parameter
 * order.
 */
package app.permissions;

import app.onboarding.ui.OnboardingScreens;
import app.rating.AppRatingSheetKt;
import Y.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLauncherLambda implements Function2 {
    public final int mode;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ActionLauncherLambda(int unused, int mode, Function0 onFirst, Function0 onSecond) {
        this.mode = mode;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                i_2 c = (i_2) composer;
                ((Integer) changed).getClass();
                int flags = OnboardingScreens.shuffleBits(1);
                // ErrorHandler receives the callbacks and the composer but not the changed value,
                // whose cast above only checks its type.
                ErrorHandlerKt.ErrorHandler(this.onFirst, this.onSecond, c, flags);
                return Unit.INSTANCE;

            default:
                i_2 c1 = (i_2) composer;
                ((Integer) changed).getClass();
                int flags1 = OnboardingScreens.shuffleBits(1);
                AppRatingSheetKt.RatingPrompt(this.onFirst, this.onSecond, c1, flags1);
                return Unit.INSTANCE;
        }
    }
}
