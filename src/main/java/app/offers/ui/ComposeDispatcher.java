/*
 * Replays one of three single-argument composables with the given Composer, chosen by mode. target
 * is the only payload. It is a Modifier for the badge and the placeholder, and a String for the
 * text-with-icon view.
 */
package app.offers.ui;

import androidx.compose.ui.Modifier;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import placeholder.PlaceholderKt;

import runtime.Composer;

import app.ui.text.TextWithIconKt;

public final class ComposeDispatcher implements Function2 {
    public final int mode;
    /**
     * Its type depends on mode: Modifier for 0 and 1, String otherwise. A mismatched pairing fails
     * with ClassCastException at invoke.
     */
    public final Object target;

    public ComposeDispatcher(int flags, int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        int n3;
        // Mode 0 draws InformalBadge and mode 1 Placeholder. Any other value shows text with an
        // icon. Each branch passes shuffleBits(1) as its bit argument.
        switch (this.mode) {
            case 0: {
                n3 = OnboardingScreens.shuffleBits(1);
                OffersScreenKt.InformalBadge((Modifier) this.target, composer, n3);
                return Unit.INSTANCE;
            }
            case 1: {
                n3 = OnboardingScreens.shuffleBits(1);
                PlaceholderKt.Placeholder((Modifier) this.target, composer, n3);
                return Unit.INSTANCE;
            }
            default: {
                n3 = OnboardingScreens.shuffleBits(1);
                TextWithIconKt.showTextWithIcon((String) this.target, composer, n3);
                return Unit.INSTANCE;
            }
        }
    }
}
