/*
 * Runs a wrapped callback chosen by the integer kc, adding a tracking call before or after it for
 * some codes. For code 6 it instead turns the callback's numeric result into a Boolean.
 */
package app.offers.detail;

import app.tracking2.LoginTrackingKt;
import app.tracking2.Tracking;
import app.tracking2.UploadTrackingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanCallbackRunner implements Function0 {
    public final int kc;
    public final Function0 action;
    public BooleanCallbackRunner(int i, Function0 action) {
        this.kc = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int n = this.kc;
        Function0 action = this.action;

        switch (n) {
            // Codes 0, 1, 3, 4, 5, 7, 8 and 9 only run the action; codes outside 0 to 9 fall to
            // the default branch.
            case 0, 1, 3, 4, 5, 7, 8, 9:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                Tracking tracking = Tracking.instance;
                LoginTrackingKt.logLoginLoad();
                action.invoke();
                return Unit.INSTANCE;
            // Example: an action returning 0.5f yields true, while 0f or any negative value yields
            // false. This case returns a boxed Boolean rather than Unit, and the action must
            // return a Number or the cast fails.
            case 6:
                float floatValue = ((Number) action.invoke()).floatValue();
                return floatValue > 0.0f;
            // Tracking runs after the action here, the reverse of case 2.
            default:
                action.invoke();
                Tracking tracking2 = Tracking.instance;
                UploadTrackingKt.logSelvenixClose();
                return Unit.INSTANCE;
        }
    }
}
