/*
 * Replays one of six two-argument composables, chosen by mode, with the given Composer. The
 * general constructor takes the mode directly, while the second one fixes mode 4 for the sign-in
 * button. source and target are untyped slots whose meaning changes per mode, so each case casts
 * them to what its composable needs.
 */
package app.offers.ui;

import androidx.compose.ui.Modifier;

import app.company.augmented.CompanyMediaSection;
import app.login.GoogleSignInButtonKt;
import app.offer.model.EstimatedSalaryRange;
import app.onboarding.ui.OnboardingScreens;
import app.calrezo.CalreZoScreenKt;
import app.salary.SalarySheetKt;
import app.ui.selecteditems.SelectedItemsList;

import com.beldevan.android.core.models.offer.SalaryPeriod;
import com.beldevan.android.vm.AuthLoadingState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavController2;

import runtime.Composer;

import snackbar.SnackbarHostState;

public final class ComposeRouter implements Function2 {
    public final int mode;
    public final Object target;
    public final Object source;

    /**
     * Mode 0 takes a Modifier target and Function0 source. Mode 1 takes a List source and
     * Function1 target. Mode 2 takes NavController2 and SnackbarHostState. Mode 3 takes two
     * Strings. Any value above 4 takes an EstimatedSalaryRange source and SalaryPeriod target.
     */
    public ComposeRouter(int flags, int mode, Object source, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    /**
     * Fixes mode 4 and stores the AuthLoadingState in target and the click callback in source.
     */
    public ComposeRouter(AuthLoadingState target, Function0<Unit> source, int flags) {
        this.mode = 4;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer object = (Composer) $composer;
        int n;
        // ActionLink takes the bit value first and its modifier and callback after the Composer,
        // unlike the other calls. Modes outside 0 to 4 fall through to EstimatedSalary.
        switch (this.mode) {
            case 0: {
                n = OnboardingScreens.shuffleBits(1);
                ActionLinkKt.ActionLink(n, object, (Modifier) this.target, (Function0) this.source);
                return Unit.INSTANCE;
            }
            case 1: {
                n = OnboardingScreens.shuffleBits(1);
                SelectedItemsList.SelectedItemsChips((List) this.source, (Function1) this.target, object, n);
                return Unit.INSTANCE;
            }
            case 2: {
                n = OnboardingScreens.shuffleBits(1);
                CalreZoScreenKt.CalreZoScreen((NavController2) this.source, (SnackbarHostState) this.target, object, n);
                return Unit.INSTANCE;
            }
            case 3: {
                n = OnboardingScreens.shuffleBits(1);
                CompanyMediaSection.renderTitledText((String) this.source, (String) this.target, object, n);
                return Unit.INSTANCE;
            }
            case 4: {
                n = OnboardingScreens.shuffleBits(1);
                GoogleSignInButtonKt.GoogleSignInButton((AuthLoadingState) this.target, (Function0) this.source, object, n);
                return Unit.INSTANCE;
            }
            default: {
                n = OnboardingScreens.shuffleBits(1);
                SalarySheetKt.EstimatedSalary((EstimatedSalaryRange) this.source, (SalaryPeriod) this.target, object, n);
                return Unit.INSTANCE;
            }
        }
    }
}
