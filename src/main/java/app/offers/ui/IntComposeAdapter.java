/*
 * Replays one of two composables with the given Composer, chosen by the constructor used. Mode 0
 * draws EmptyState from level and a Modifier. Mode 1 draws ActionButton with a click callback and
 * uses level only to derive the bit value.
 */
package app.offers.ui;

import androidx.compose.ui.Modifier;

import app.onboarding.ui.OnboardingScreens;

import buttons.ActionButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class IntComposeAdapter implements Function2 {
    public final int mode;
    public final int level;
    public final Object action;

    public IntComposeAdapter(int level, int flags, Modifier action) {
        this.mode = 0;
        this.level = level;
        this.action = action;
    }

    public IntComposeAdapter(int level, Function0<Unit> action) {
        this.mode = 1;
        this.action = action;
        this.level = level;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        int n;
        // Mode 0 passes level as EmptyState's first argument and uses shuffleBits(1). The default
        // branch instead feeds level | 1 into shuffleBits, so a level of 2 becomes 3.
        switch (this.mode) {
            case 0: {
                n = OnboardingScreens.shuffleBits(1);
                EmptyStateKt.EmptyState(this.level, n, composer, (Modifier) this.action);
                return Unit.INSTANCE;
            }
            default: {
                n = OnboardingScreens.shuffleBits(this.level | 1);
                ActionButtonKt.ActionButton((Function0) this.action, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
