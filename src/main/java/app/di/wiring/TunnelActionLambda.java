/*
 * Renders one of six tunnel, profile or search composables, selected by mode, from three shared
 * generic fields. Three constructors fill those fields. One fixes mode 3 for the snackbar host,
 * one fixes mode 2 for the experience screen, and a general one takes the mode from its caller.
 * invoke casts each field to the type its branch needs and forwards them with the composer and a
 * flag value computed from a per-branch constant.
 */
package app.di.wiring;

import app.offers.detail.OfferDetailContentViewKt;
import app.onboarding.ui.OnboardingScreens;
import app.resume.experience.ExperienceScreenKt;
import search.ui.RecentSearchesKt;
import bririmex.ResumeScreenKt;
import navigation.NavController2;
import snackbar.AppSnackbarHostKt;
import W7.l_2;
import Y.i_2;
import g0.a_2;
import androidx.compose.ui.e_2;

import com.beldevan.android.core.models.auth.SignUpOrigin;
import com.beldevan.android.vm.apply.ApplyTunnelViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TunnelActionLambda implements Function2 {
    public final int mode;
    public final Object origin;
    public final Object navigator;
    public final Object onBack;

    /**
     * Fixes mode 3. The host state goes into onBack, the modifier into origin and the content into
     * navigator, the slots the mode 3 branch reads back.
     */
    public TunnelActionLambda(l_2 hostState, e_2 modifier, a_2 observeTracking, int flags) {
        this.mode = 3;
        this.onBack = hostState;
        this.origin = modifier;
        this.navigator = observeTracking;
    }

    /**
     * Used for modes 0, 1, 4 and any other value. The caller must supply field values whose
     * runtime types match that mode's casts, or ClassCastException follows. For mode 0 that means
     * a SignUpOrigin, a NavController2 and an l_2.
     */
    public TunnelActionLambda(Object origin, Object navigation, Object onBack, int index, int mode) {
        this.mode = mode;
        this.origin = origin;
        this.navigator = navigation;
        this.onBack = onBack;
    }

    /**
     * Fixes mode 2, storing the Long in origin and the state in onBack.
     */
    public TunnelActionLambda(NavController2 navigator, Long experiencce, l_2 state, int flags) {
        this.mode = 2;
        this.navigator = navigator;
        this.origin = experiencce;
        this.onBack = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.mode) {
            case 0:
                i_2 c0 = (i_2)composer;
                ((Integer)changed).getClass();
                int flags0 = OnboardingScreens.shuffleBits(1);
                Object origin0 = this.origin;
                Object navigator0 = this.navigator;
                Object back0 = this.onBack;
                SignUpViewKt.SignUpView((SignUpOrigin)origin0, (NavController2)navigator0, (l_2)back0, c0, flags0);
                return Unit.INSTANCE;

            case 1:
                i_2 c1 = (i_2)composer;
                ((Integer)changed).getClass();
                int flags1 = OnboardingScreens.shuffleBits(1);
                Object survey1 = this.origin;
                Object action1 = this.navigator;
                Object back1 = this.onBack;
                OfferDetailContentViewKt.RoUrlCard((ApplyTunnelViewModel.SurveyState)survey1, (Function2)action1, (Function0)back1, c1, flags1);
                return Unit.INSTANCE;

            case 2:
                i_2 c2 = (i_2)composer;
                ((Integer)changed).getClass();
                int flags2 = OnboardingScreens.shuffleBits(1);
                Object navigator2 = this.navigator;
                Object experience2 = this.origin;
                Object back2 = this.onBack;
                ExperienceScreenKt.ExperienceScreen((NavController2)navigator2, (Long)experience2, (l_2)back2, c2, flags2);
                return Unit.INSTANCE;

            case 3:
                i_2 c3 = (i_2)composer;
                ((Integer)changed).getClass();
                // This branch derives its flags from 391 rather than 1. Mode 4 uses 7, and every
                // other branch uses 1.
                int flags3 = OnboardingScreens.shuffleBits(391);

                Object hostState3 = this.onBack;
                Object modifier3 = this.origin;
                Object content3 = this.navigator;
                AppSnackbarHostKt.AppSnackbarHost((l_2)hostState3, (e_2)modifier3, (a_2)content3, c3, flags3);
                return Unit.INSTANCE;

            case 4:
                i_2 c4 = (i_2)composer;
                ((Integer)changed).getClass();
                int flags4 = OnboardingScreens.shuffleBits(7);
                Object modifier4 = this.origin;
                Object action4 = this.navigator;
                Object back4 = this.onBack;
                ResumeScreenKt.ResumeScreen((e_2)modifier4, (Function1)action4, (Function0)back4, c4, flags4);
                return Unit.INSTANCE;

            // Any mode above 4 or below 0 reaches RecentSearches. Its parameters start with flags
            // and composer, then take the modifier, the list and the callback. In the other calls,
            // composer and flags come last.
            default:
                i_2 c5 = (i_2)composer;
                ((Integer)changed).getClass();
                int flags5 = OnboardingScreens.shuffleBits(1);
                Object list5 = this.navigator;
                Object callback5 = this.onBack;
                Object modifier5 = this.origin;
                RecentSearchesKt.RecentSearches(flags5, c5, (e_2)modifier5, (List)list5, (Function1)callback5);
                return Unit.INSTANCE;
        }
    }
}
