/*
 * Dispatches on kind to one of three composable calls. It casts the untyped first and second
 * fields to the types that call needs and passes the Y.i_2 value received by invoke. Every branch
 * returns Unit.
 */
package app.referential.ui;

import Y.i_2;

import app.autocomplete2.CountryAutocompleteViewModel;

import app.support.SharedHelpers;

import app.ui.prequalification.OfferPreQualificationViewKt;

import com.beldevan.android.core.models.referential.ReferentialItem;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReferentialInvoker implements Function2 {
    /**
     * A kind of 0 selects ReferentialSelector and 1 selects RootNavigation. Any other value,
     * including negatives, selects OfferPreQualificationView.
     */
    public final int kind;
    /**
     * These runtime types must match kind. A mismatch throws ClassCastException only when invoke
     * runs, not at construction.
     */
    public final Object first;
    public final Object second;

    public ReferentialInvoker(int tag, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        i_2 composer = (i_2) obj;
        ((Integer) obj2).intValue();
        int changed;
        switch (kind) {
            case 0:
                // Only this case passes 9 to S9.a_2.z; the other two branches pass 1.
                changed = S9.a_2.z(9);
                SharedHelpers.ReferentialSelector((ReferentialItem) this.first, (Function2) this.second, composer, changed);
                return Unit.INSTANCE;
            case 1:
                changed = S9.a_2.z(1);
                SharedHelpers.RootNavigation((l_2) this.first, (CountryAutocompleteViewModel) this.second, composer, changed);
                return Unit.INSTANCE;
            default:
                changed = S9.a_2.z(1);
                OfferPreQualificationViewKt.OfferPreQualificationView((l_2) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
