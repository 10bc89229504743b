/*
 * Renders one of two composables, selected by mode, from two stored values. Mode 0 shows the
 * retrieve-password-without-email view from a J_2 controller and a host state. Any other mode
 * shows the redirection modal for a RedirectionModalType with a Function1 action.
 */
package app.di.wiring;

import app.onboarding.ui.OnboardingScreens;
import app.rating.RedirectionModalKt;
import k2.J_2;
import W7.l_2;
import Y.i_2;

import com.beldevan.android.core.models.redirection.RedirectionModalType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RedirectionLambda implements Function2 {
    public final int mode;
    public final Object modalType;
    /**
     * Holds the host state in mode 0 and the modal action callback otherwise. Its runtime type
     * must match the mode, or the cast in invoke throws ClassCastException.
     */
    public final Object navigator;

    public RedirectionLambda(int unused, int mode, Object modalType1, Object action) {
        this.mode = mode;
        this.modalType = modalType1;
        this.navigator = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.mode) {
            case 0:
                i_2 c = (i_2)composer;
                ((Integer)changed).getClass();
                int flags = OnboardingScreens.shuffleBits(1);
                Object controller = this.modalType;
                Object hostState = this.navigator;
                RetrievePasswordWithoutEmailViewKt.RetrievePasswordWithoutEmailView((J_2)controller, (l_2)hostState, c, flags);
                return Unit.INSTANCE;

            default:
                i_2 c1 = (i_2)composer;
                ((Integer)changed).getClass();
                int flags1 = OnboardingScreens.shuffleBits(1);
                Object type = this.modalType;
                Object onAction = this.navigator;
                RedirectionModalKt.RedirectionModal((RedirectionModalType)type, (Function1)onAction, c1, flags1);
                return Unit.INSTANCE;
        }
    }
}
