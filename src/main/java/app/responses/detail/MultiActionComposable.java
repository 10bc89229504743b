/*
 * Dispatches one two-argument composable call among three screens by kiwi: 0 renders
 * ResponseDetailScreen, 1 renders HighlightMatches, and any other value renders
 * RecruitmentProcessContent. The untyped slots kiwi1 and $compatibilityScore hold, respectively, a
 * NavController and a SnackbarHostState, two Strings, or a List and a Function0, and each branch
 * casts them back. A constructor must therefore pair kiwi with slot contents of those types.
 */
package app.responses.detail;

import java.util.List;

import app.onboarding.ui.OnboardingScreens;
import app.offer.sheets.RecruitmentProcessSheets;
import app.salary.SalarySheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.NavController;

import snackbar.SnackbarHostState;

import runtime.Composer;

public final class MultiActionComposable implements Function2 {
    // Selects which composable this instance renders.
    public final int kiwi;
    public final Object kiwi1;
    public final Object $compatibilityScore;
    public final int $$changed;

    /**
     * General constructor: the first argument becomes $$changed, the second selects the branch,
     * and the last two fill the slots.
     */
    public MultiActionComposable(int changed, int kind, Object first, Object second) {
        kiwi = kind;
        kiwi1 = first;
        $compatibilityScore = second;
        $$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kiwi = this.kiwi;
        Composer composer = (Composer) o;
        Integer flags = (Integer) o1;
        switch (kiwi) {
            case 0:
                {
                    flags.getClass();
                    int changed = OnboardingScreens.shuffleBits(1);
                    SnackbarHostState state = (SnackbarHostState) this.$compatibilityScore;
                    // In this branch $$changed is not change data but the int third argument of
                    // ResponseDetailScreen. The change value is fixed at shuffleBits(1).
                    int lng = this.$$changed;
                    ResponseDetailViewKt.ResponseDetailScreen((NavController) kiwi1, state, lng, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    flags.intValue();
                    int changed = OnboardingScreens.shuffleBits(this.$$changed | 1);
                    SalarySheetKt.HighlightMatches((String) kiwi1, (String) this.$compatibilityScore, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    flags.intValue();
                    int changed = OnboardingScreens.shuffleBits(this.$$changed | 1);
                    RecruitmentProcessSheets.RecruitmentProcessContent((List) kiwi1, (Function0) this.$compatibilityScore, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kiwi at 0 so the instance renders the detail screen. The flags argument is not stored.
     */
    public MultiActionComposable(NavController navController, SnackbarHostState snackbarHostState, int changed, int flags) {
        kiwi = 0;
        this.kiwi1 = navController;
        this.$compatibilityScore = snackbarHostState;
        this.$$changed = changed;
    }
}
