/*
 * Groups six small deferred actions behind one Function0, chosen by variant. The single untyped
 * source field is cast by each branch to the type it needs. Some branches compute a Boolean, some
 * run a callback and return Unit, and two return whatever A4.b_2.K produces.
 */
package app.onboarding2;

import androidx.compose.runtime.State;

import app.redirection3.RedirectionAction;
import app.redirection3.RedirectionActionType;
import app.startup.MyAlertsLinkRouting;

import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType;
import com.beldevan.android.vm.search.filters.SearchFilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import validation.StringValidators;

public final class DeferredActionSupplier implements Function0 {
    public final Object source;
    public final int variant;

    public DeferredActionSupplier(int variant, Object source) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(StringValidators.isValidEmail((String) ((OnboardingTunnelViewModel) this.source).email.getValue()));
            case 1:
                ((Function1) this.source).invoke(HelloworkResumeSectionType.EXPERIENCES);
                return Unit.INSTANCE;
            case 2:
                // The result is true only for exactly zero, so 0.5f gives false. Because Java
                // compares floats numerically, -0.0f also gives true.
                return Boolean.valueOf(((Number) ((State) this.source).getValue()).floatValue() == 0.0f);
            case 3:
                return A4.b_2.K((SearchFilterType) this.source);
            case 4:
                ((MyAlertsLinkRouting) this.source).navigate();
                return Unit.INSTANCE;
            // Any variant above 4 or below 0 lands here. In that case source must be a String,
            // which is used to build a ResetPassword redirection.
            default:
                return A4.b_2.K(new RedirectionAction(new RedirectionActionType.ResetPassword((String) this.source), null, 62));
        }
    }
}
