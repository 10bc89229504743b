/*
 * Stores the arguments for one of two composables. Which one is fixed by the constructor used,
 * rather than by a value the caller passes in. The fields are typed loosely enough to hold either
 * argument set, and invoke casts them back according to variant before forwarding them with a
 * Y.i_2 and adjusted flags.
 */
package app.dialog;

import app.compat.ReferentialSelectorComposables;
import com.beldevan.android.core.models.referential.ReferentialItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReferentialItemLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final Function0 onDismiss;
    public final Object style;
    public final Object item;
    /**
     * Holds a g0.a_2 in variant 0 and a Function1 in variant 1, and each branch casts it to the
     * matching type.
     */
    public final db.d_2 onSelect;
    public final int flags;
    public final String text;

    /**
     * Always produces variant 0. Here item receives a g0.a_2 and style receives an
     * androidx.compose.ui.e_2.a_2.
     */
    public ReferentialItemLambda(String text, Function0 onDismiss, androidx.compose.ui.e_2.a_2 style, g0.a_2 item, g0.a_2 onSelect, int flags) {
        this.variant = 0;
        this.text = text;
        this.onDismiss = onDismiss;
        this.style = style;
        this.item = item;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    /**
     * Always produces variant 1. It is the only constructor that takes a ReferentialItem.
     */
    public ReferentialItemLambda(String text, i0.q_2 style, ReferentialItem item, Function1 onSelect, Function0 onDismiss, int flags) {
        this.variant = 1;
        this.text = text;
        this.style = style;
        this.item = item;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the constructors set variant, and only to 0 or 1, so the default branch is reached
        // only by instances from the second constructor.
        switch (this.variant) {
            case 0:
                final Y.i_2 composer = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                // Both branches OR in 1 before updateChangedFlags, so stored flags of 4 are sent
                // as updateChangedFlags(5).
                final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DialogKt.DialogFrameWithDefaults(this.text, this.onDismiss, (androidx.compose.ui.e_2.a_2) this.style, (g0.a_2) this.item, (g0.a_2) this.onSelect, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                final Y.i_2 composer2 = (Y.i_2) obj;
                ((Integer) obj2).getClass();
                final int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // These casts match the types the second constructor stored, so they succeed for
                // any instance built that way.
                ReferentialSelectorComposables.ReferentialSelectorContent(this.text, (i0.q_2) this.style, (ReferentialItem) this.item, (Function1) this.onSelect, this.onDismiss, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
