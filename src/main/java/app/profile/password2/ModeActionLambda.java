/*
 * Stores one int and, when invoked with a Y.i_2 and an Integer, passes it to
 * PasswordStrengthText.INSTANCE.PasswordStrengthLabel with a flag value computed from the constant
 * 1, returning Unit.
 */
package app.profile.password2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeActionLambda implements Function2 {
    public final int mode;

    public ModeActionLambda(int mode, int changed) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // The call goes through the INSTANCE singleton, so PasswordStrengthLabel is reached as an
        // instance method.
        PasswordStrengthText.INSTANCE.PasswordStrengthLabel(this.mode, composer, S9.a_2.z(1));
        return Unit.INSTANCE;
    }
}
