/*
 * Carries an untyped target and a db.d_2 callback for one of two composables. Variant 0 casts them
 * to CreatePasswordViewModel and Function0 for ErrorHandlerKt.CreatePasswordScreen. Any other
 * variant casts them to Integer and Function1 for SalaryFilterView.SalaryFilter.
 */
package app.profile.password2;

import app.profile.password.CreatePasswordViewModel;
import app.search.filters3.SalaryFilterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReferentialActionLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final db.d_2 callback;
    /**
     * Must hold a CreatePasswordViewModel for variant 0 and an Integer for other variants. A null
     * passes either cast, and a type mismatch only shows up as a ClassCastException when invoke
     * runs.
     */
    public final Object target;

    /**
     * variant is not range-checked, so any value other than 0 selects the SalaryFilter branch.
     */
    public ReferentialActionLambda(Object target, db.d_2 callback, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                final Y.i_2 composer = (Y.i_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = S9.a_2.z(1);
                ErrorHandlerKt.CreatePasswordScreen((CreatePasswordViewModel) this.target, (Function0) this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                final Y.i_2 composer2 = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                final int changedFlags2 = S9.a_2.z(1);
                // For example, a target of Integer 50 with variant 1 reaches SalaryFilter as 50,
                // and the callback is forwarded as a Function1.
                SalaryFilterView.SalaryFilter((Integer) this.target, (Function1) this.callback, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
