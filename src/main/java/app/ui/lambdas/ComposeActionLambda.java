/*
 * Stores the arguments of CheckboxItemKt.CheckboxItem and renders that checkbox row whenever
 * Compose invokes the lambda with a Composer. The checked value and onChange callback are fixed at
 * construction, so showing a changed state needs a new instance.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import app.onboarding.ui.OnboardingScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    public final boolean checked;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final Function1 onChange;

    public ComposeActionLambda(androidx.compose.ui.Modifier modifier, String label, boolean checked, Function1 onChange, int i) {
        this.modifier = modifier;
        this.label = label;
        this.checked = checked;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed Integer is only checked for null and type. shuffleBits(1) supplies the last
        // argument in its place.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int shuffleBits = OnboardingScreens.shuffleBits(1);
        boolean checked = this.checked;
        Function1 onChange = this.onChange;
        CheckboxItemKt.CheckboxItem(this.modifier, this.label, checked, onChange, composer, shuffleBits);
        return Unit.INSTANCE;
    }
}
