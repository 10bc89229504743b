/*
 * Holds every argument of AlertsScreenKt.AlertsScreen so the whole alerts screen can be passed
 * around as a composable lambda and rendered later. Each invoke forwards the stored callbacks,
 * content slots, item list, enabled flag and resumeState unchanged. It adds the Composer it
 * receives and passes shuffleBits(7) as the final argument.
 */
package alerts;

import D.H_2;

import java.util.List;

import androidx.compose.runtime.Composer;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final boolean enabled;
    public final Function2 leadingContent;
    public final Function1 onItemClick;
    public final Function1 onQueryChange;
    public final Function0 onRetry;
    public final Function2 trailingContent;
    public final H_2 resumeState;
    public final List items;
    public final Function0 onDismiss;

    public ScreenLambda(Function1 onItemClick, Function1 onQueryChange, Function2 leadingContent, Function2 trailingContent, Function0 onDismiss, List items, boolean enabled, Function0 onRetry, H_2 resumeState, int i) {
        this.onItemClick = onItemClick;
        this.onQueryChange = onQueryChange;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onDismiss = onDismiss;
        this.items = items;
        this.enabled = enabled;
        this.onRetry = onRetry;
        this.resumeState = resumeState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only checked for null and type. A null or non-Integer value
        // throws before the screen is drawn.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        AlertsScreenKt.AlertsScreen(this.onItemClick, this.onQueryChange, this.leadingContent, this.trailingContent, this.onDismiss, this.items, this.enabled, this.onRetry, this.resumeState, composer, OnboardingScreens.shuffleBits(7));
        return Unit.INSTANCE;
    }
}
