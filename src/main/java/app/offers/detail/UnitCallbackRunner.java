/*
 * Runs a wrapped no-argument callback for an integer code kc and always returns Unit. Most codes
 * only run the action. Code 3 logs a login-load event before it, code 13 logs a cancel event after
 * it, and only code 9 skips a null action.
 */
package app.offers.detail;

import app.tracking2.LoginTrackingKt;
import app.tracking2.ProfileGuideTracking;
import app.tracking2.Tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackRunner implements Function0 {
    public final int kc;
    public final Function0 action;
    public UnitCallbackRunner(int i, Function0 action) {
        this.kc = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int n = this.kc;
        Function0 action = this.action;

        switch (n) {
            case 0:
            case 1:
            case 8:
            case 10:
            case 13:
            case 16:
                action.invoke();
                // Code 13 shares this case group, so its tracking call is gated by this inner
                // check; the other codes in the group only run the action.
                if (n == 13) {
                    Tracking tracking = Tracking.instance;
                    ProfileGuideTracking.trackCancelEventAccount();
                }
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                Tracking tracking2 = Tracking.instance;
                // Tracking comes before the action here, so the event is logged even if the action
                // throws.
                LoginTrackingKt.logLoginLoad();
                action.invoke();
                return Unit.INSTANCE;
            case 4:
            case 5:
            case 6:
            case 7:
            case 12:
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                // Every other code calls invoke directly, so a null action throws
                // NullPointerException there.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            // Only codes below 0 or above 16 reach here, and they still just run the action.
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
