/*
 * Holds the arguments for one of two deferred calls and replays them when invoked with a composer.
 * Kind 0 draws a status indicator from a label, a selection flag and a modifier. Kind 1 builds a
 * navigation host from a NavController, a boolean, two ints and navigation options. The two kinds
 * share fields, so $label and $modifier hold different types depending on which constructor ran.
 */
package app.offer.ui;

import app.onboarding.ui.OnboardingScreens;

import app.support.SharedHelpers;

import navhost.NavigationOptions;

import navigation.NavController;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContentLambda implements Function2 {
    public final int kind;
    public final Object $label;
    public final boolean $isSelected;
    public final Object $modifier;
    public final int $$changed;
    public final int $$default;

    public SwitchableContentLambda(String label, boolean isSelected, androidx.compose.ui.e_2 modifier, int changed, int defaults) {
        this.kind = 0;
        this.$label = label;
        this.$isSelected = isSelected;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The last argument is not stored; kind 1 later shuffles the fixed value 3505 for its flags
     * and passes $$changed and $$default directly to NavigationHost.
     */
    public SwitchableContentLambda(NavController navController, boolean isSelected, int changed, int defaults, NavigationOptions options, int changedFlags) {
        this.kind = 1;
        this.$label = navController;
        this.$isSelected = isSelected;
        this.$$changed = changed;
        this.$$default = defaults;
        this.$modifier = options;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                int $$changedNew$iv = this.$$changed;
                // The stored flags get their low bit set before shuffleBits, so 2 becomes 3 and 3
                // stays 3.
                int combined = $$changedNew$iv | 1;
                androidx.compose.ui.e_2 modifier = (androidx.compose.ui.e_2) this.$modifier;
                int $$default$iv = this.$$default;
                int $$changed = OnboardingScreens.shuffleBits(combined);
                StatusIndicatorKt.renderStatusIndicator((String) this.$label, this.$isSelected, modifier, $composer, $$changed, $$default$iv);
                break;
            default:
                Composer $composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int $$changedNew$iv2 = 3505;
                int $$defaultValue = this.$$default;
                NavigationOptions options = (NavigationOptions) this.$modifier;
                int $$changed2 = OnboardingScreens.shuffleBits($$changedNew$iv2);
                SharedHelpers.NavigationHost((NavController) this.$label, this.$isSelected, this.$$changed, $$defaultValue, options, $composer2, $$changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
