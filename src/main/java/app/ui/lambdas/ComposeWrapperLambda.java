/*
 * Wraps two different composable calls behind one Function2, chosen by variant. Variant 0 renders
 * NestedSelectionList, and any other value renders DialogKt.TitledDialog. Both calls reuse the
 * untyped fields by position and cast them per variant, so a field's meaning depends on the
 * variant. A wrong pairing fails with ClassCastException only when the lambda runs. Both paths
 * forward defaults unchanged and derive the second-to-last argument from changed.
 */
package app.ui.lambdas;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.dialog.DialogKt;
import app.onboarding.ui.OnboardingScreens;
import clipboard.ClipboardHelper;
import db.ItemCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperLambda implements Function2 {
    public final ItemCallback callback;
    public final int defaults;
    public final Object firstArg;
    public final int variant;
    public final Object secondCallback;
    public final Object modifier;
    public final Object secondArg;
    public final int changed;

    public ComposeWrapperLambda(Object firstArg, Object secondArg, ItemCallback callback, Object secondCallback, Object modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is set before shuffleBits runs, so a changed value of 6 becomes 7, while 7
                // stays 7.
                int shuffleBits = OnboardingScreens.shuffleBits(this.changed | 1);
                androidx.compose.ui.Modifier modifierValue = (androidx.compose.ui.Modifier) this.modifier;
                int defaultFlags = this.defaults;
                // callback is declared as an ItemCallback but is cast to Function1 here, so for
                // variant 0 it must also implement Function1.
                NestedSelectionListKt.NestedSelectionList((List) this.firstArg, (List) this.secondArg, (Function1) this.callback, (Function1) this.secondCallback, modifierValue, composer, shuffleBits, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int shuffleBits = OnboardingScreens.shuffleBits(this.changed | 1);
                // In this branch the field named modifier carries a g0.a_2 content value, and
                // callback must also be a Function0.
                g0.a_2 content = (g0.a_2) this.modifier;
                int defaultFlags = this.defaults;
                DialogKt.TitledDialog((String) this.firstArg, (ClipboardHelper) this.secondArg, (Function0) this.callback, (androidx.compose.ui.e_2.a_2) this.secondCallback, content, composer, shuffleBits, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
