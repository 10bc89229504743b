/*
 * Function2 whose invoke calls LoginFormScreen.LoginForm with the flag and two objects captured at
 * construction, plus the Y.i_2 it receives.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final k2.l_2 $popCallback;
    public final W7.l_2 $$changed;
    public final boolean $disableVideos;

    public ActionInvoker(boolean z, k2.l_2 popCallback, W7.l_2 state, int i) {
        this.$disableVideos = z;
        this.$popCallback = popCallback;
        this.$$changed = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // The last argument is always derived from the constant 1, not from the incoming Integer
        // or the constructor's int.
        i = S9.a_2.z(1);
        LoginFormScreen.LoginForm(this.$disableVideos, this.$popCallback, this.$$changed, composer, i);
        return Unit.INSTANCE;
    }
}
