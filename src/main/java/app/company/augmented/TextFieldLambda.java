/*
 * Mode 0 calls HiringProcessesSection with a label, a String, a List and a Function0, and mode 1
 * calls AutocompleteItem with a ReferentialNode, a Function1, the label and a modifier.
 */
package app.company.augmented;

import app.referential.ReferentialNode;

import app.ui.autocomplete2.AutocompleteItemKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared lambda class; mode selects which composable invoke() restarts.
public final class TextFieldLambda implements Function2 {

    public final int mode;

    public final String label;
    public final Object value2;
    public final Object value3;
    public final int changed;
    /**
     * value, value2 and value3 change type with mode, so each is cast only in the branch whose
     * constructor filled it.
     */
    public final Object value;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Y.i_2 composer = (Y.i_2) obj;
                ((Number) obj2).intValue();
                // Both modes derive the flags the same way, with changed or'ed with 1, so changed
                // 2 becomes z(3).
                int composerChanged = S9.a_2.z(this.changed | 1);
                HiringProcessesSectionKt.HiringProcessesSection(this.label, (String) this.value, (List) this.value2, (Function0) this.value3, composer, composerChanged);
                return Unit.INSTANCE;
            default:
                Y.i_2 composer2 = (Y.i_2) obj;
                ((Number) obj2).getClass();
                int composerChanged2 = S9.a_2.z(this.changed | 1);
                String label = this.label;
                // In mode 1, value3 holds the modifier and value the ReferentialNode, matching the
                // second constructor.
                androidx.compose.ui.e_2 modifier = (androidx.compose.ui.e_2) this.value3;
                AutocompleteItemKt.AutocompleteItem((ReferentialNode) this.value, (Function1) this.value2, label, modifier, composer2, composerChanged2);
                return Unit.INSTANCE;
        }
    }

    public TextFieldLambda(String label, String value, List value2, Function0 value3, int changed) {
        this.mode = 0;
        this.label = label;
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
        this.changed = changed;
    }

    /**
     * Parameter order differs from the stored slots: the node goes to value, onSelect to value2
     * and modifier to value3.
     */
    public TextFieldLambda(ReferentialNode snapshot, Function1 onSelect, String label, androidx.compose.ui.e_2 modifier, int changed) {
        this.mode = 1;
        this.value = snapshot;
        this.value2 = onSelect;
        this.label = label;
        this.value3 = modifier;
        this.changed = changed;
    }
}
