/*
 * Runs the stored Function0 only when the first boolean is false and the second is true. Every
 * other combination does nothing, and Unit is returned.
 */
package app.offers.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoke implements Function0 {
    public final boolean onClick;
    public final boolean onLongClick;
    public final Function0 onFocus;

    public ConditionalInvoke(boolean z, boolean z2, Function0 shareJob) {
        this.onClick = z;
        this.onLongClick = z2;
        this.onFocus = shareJob;
    }

    @Override
    public final Object invoke() {
        // Example: (false, true) runs the callback; (true, true), (true, false) and (false, false)
        // skip it.
        if (!this.onClick && this.onLongClick) {
            this.onFocus.invoke();
        }
        return Unit.INSTANCE;
    }
}
