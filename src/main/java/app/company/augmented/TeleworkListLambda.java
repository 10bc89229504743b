/*
 * Stores the arguments for one of two list composables and, when invoked with a Y.i_2 and an
 * Integer, calls that composable with them and returns Unit. The fields have loose types so that
 * one class can serve both targets. Each branch of invoke casts them back to the types it needs.
 * If a field holds the wrong type for the chosen variant, invoke throws ClassCastException;
 * construction does not fail.
 */
package app.company.augmented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.companydetail.NetworkListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2 whose fields change meaning with variant. 0 calls PerksSectionKt.showPerks, and any
 * other value calls NetworkListKt.NetworkList.
 */
public final class TeleworkListLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    /**
     * Caller-supplied bits. Invoke sets bit 0 and then passes them to S9.a_2.z, so a stored 4 goes
     * in as 5.
     */
    public final int flags;
    public final Object modifier;
    public final Object onItemClick;
    /**
     * Holds a String when variant is 0 and an ArrayList for any other variant, which is why it is
     * typed only as Serializable.
     */
    public final Serializable items;

    /**
     * Parameters arrive in a different order from the field declarations. The last parameter
     * selects the branch and is never range-checked.
     */
    public TeleworkListLambda(Serializable items, Object onItemClick, Object modifier, int flags, int variant) {
        this.variant = variant;
        this.items = items;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The second argument is unboxed only for its null and type checks: a null or
                // non-Integer value throws, and its value is never used.
                final Y.i_2 composer = (Y.i_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = S9.a_2.z(this.flags | 1);
                // In this branch onItemClick carries the List and modifier carries the Function0,
                // so the field names do not match the roles they fill.
                PerksSectionKt.showPerks((String) this.items, (List) this.onItemClick, (Function0) this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                final Y.i_2 composer2 = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                final int changedFlags2 = S9.a_2.z(this.flags | 1);
                NetworkListKt.NetworkList((ArrayList) this.items, (Function1) this.onItemClick, (androidx.compose.ui.e_2) this.modifier, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
