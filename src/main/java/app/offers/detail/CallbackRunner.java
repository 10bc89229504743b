/*
 * Calls its stored Function0 on invoke and returns Unit; kinds 0 to 3 and any other kind take
 * identical branches, so only the callback decides what happens.
 */
package app.offers.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Function0 {
    public final int kind;
    public final Function0 callback;

    /**
     * A null callback is accepted here but makes every invoke throw NullPointerException.
     */
    public CallbackRunner(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
