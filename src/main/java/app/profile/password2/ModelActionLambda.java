/*
 * Captures an EditPasswordViewModel and two callbacks. When invoked with a Y.i_2 and an Integer,
 * it passes them to CreatePasswordViewKt.PasswordFormContent and returns Unit.
 */
package app.profile.password2;

import app.profile.password.EditPasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModelActionLambda implements Function2 {
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final EditPasswordViewModel uiModel;

    /**
     * onSuccess and onFailure share the Function0 type, so swapping them at a call site would
     * compile and invert their roles without any error.
     */
    public ModelActionLambda(EditPasswordViewModel uiModel, Function0 onSuccess, Function0 onFailure, int changed) {
        this.uiModel = uiModel;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // The flag argument is derived from the constant 1, not from any stored value.
        CreatePasswordViewKt.PasswordFormContent(this.uiModel, this.onSuccess, this.onFailure, composer, S9.a_2.z(1));
        return Unit.INSTANCE;
    }
}
