/*
 * Wraps an ActionRouting so that invoking it as a no-argument Kotlin function calls execute once
 * and returns Unit, whatever the stored index.
 */
package app.startup2;

import app.startup.ActionRouting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final int index;
    public final ActionRouting action;

    /**
     * The constructor takes the action first and the index second, the reverse of the field order.
     */
    public ActionLambda(ActionRouting actionRouting, int index) {
        this.index = index;
        this.action = actionRouting;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                this.action.execute();
                return Unit.INSTANCE;
            default:
                this.action.execute();
                return Unit.INSTANCE;
        }
    }
}
