/*
 * Captures the arguments of AlertCardKt.renderAlertCard so the alert card can be drawn later as a
 * composable lambda. Each invoke passes the stored alert, select and dismiss callbacks and
 * content, plus the Composer it receives, with shuffleBits(9) as the final argument.
 */
package alerts;

import androidx.compose.runtime.Composer;

import alerts2.Alert;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Function2 content;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final Alert state;

    public ContentLambda(Alert state, Function1 onSelect, Function1 onDismiss, Function2 content, int i) {
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only cast and checked, so a null or non-Integer value throws
        // before rendering. Its number is not used otherwise.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        AlertCardKt.renderAlertCard(this.state, this.onSelect, this.onDismiss, this.content, composer, OnboardingScreens.shuffleBits(9));
        return Unit.INSTANCE;
    }
}
