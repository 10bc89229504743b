/*
 * One Function2 class serves three call sites: each constructor fixes mode and fills value, value2
 * and value3 with that site's data, and invoke casts them back to the types that mode expects.
 */
package app.company.augmented;

import app.companydetail.CompanyDetailViewKt;
import app.offer.sheets.SuperRecruiterSheet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared lambda class; mode selects which body invoke() runs.
public final class DispatchFunction2 implements Function2 {

    public final int mode;
    public final Object value;
    public final int value2;
    public final Object value3;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            // getClass on obj2 throws NullPointerException for a null obj2 before either g call;
            // obj2 is then shifted by value2, so with value2 10, invoke(4, 2) passes 4 to value3.g
            // and 12 to value.g.
            case 0:
                ((Integer) obj2).getClass();
                ((Y.g0_2) this.value3).g(((Integer) obj).intValue());
                ((Y.g0_2) this.value).g(((Integer) obj2).intValue() + this.value2);
                return Unit.INSTANCE;
            case 1:
                Y.i_2 composer = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                // Here value2 goes to CompanyDetailView as a plain argument, and the flags stay
                // S9.a_2.z(1).
                int composerChanged = S9.a_2.z(1);
                CompanyDetailViewKt.CompanyDetailView((k2.l_2) this.value, (W7.l_2) this.value3, this.value2, composer, composerChanged);
                return Unit.INSTANCE;
            default:
                Y.i_2 composer2 = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                // value2 is or'ed with 1 before z is applied, so value2 6 becomes 7 and an odd
                // value2 stays as it is.
                int composerChanged2 = S9.a_2.z(this.value2 | 1);
                SuperRecruiterSheet.showBulletList((List) this.value, (Function0) this.value3, composer2, composerChanged2);
                return Unit.INSTANCE;
        }

    }

    public DispatchFunction2(int value, Y.g0_2 intState, Y.g0_2 intState2) {
        this.mode = 0;
        this.value3 = intState2;
        this.value2 = value;
        this.value = intState;
    }

    public DispatchFunction2(k2.l_2 navController, W7.l_2 snackbarHostState, int value, int changed) {
        this.mode = 1;
        this.value = navController;
        this.value3 = snackbarHostState;
        this.value2 = value;
    }

    public DispatchFunction2(List list, Function0 onDismiss, int value) {
        this.mode = 2;
        this.value = list;
        this.value3 = onDismiss;
        this.value2 = value;
    }
}
