/*
 * Renders the sign-up content for a stored sign-up origin, navigator and state each time it is
 * called with a composer.
 */
package app.di.wiring;

import app.onboarding.ui.OnboardingScreens;
import navigation.NavController2;
import W7.l_2;
import Y.i_2;

import com.beldevan.android.core.models.auth.SignUpOrigin;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignUpLambda implements Function2 {
    public final SignUpOrigin signUpOrigin;
    public final NavController2 navigator;
    public final l_2 state;

    public SignUpLambda(SignUpOrigin origin, NavController2 navigator, l_2 state, int flags) {
        this.signUpOrigin = origin;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i_2 c = (i_2) composer;
        ((Integer) changed).getClass();
        // The preceding cast rejects a non-Integer changed argument. The flags handed to
        // SignUpContent always come from the constant 1, so the caller's value does not reach the
        // screen.
        int flags = OnboardingScreens.shuffleBits(1);
        SignUpOrigin origin = this.signUpOrigin;
        NavController2 navigator1 = this.navigator;
        l_2 state1 = this.state;


        SignUpScreen.SignUpContent(origin, navigator1, state1, c, flags);

        return Unit.INSTANCE;
    }
}
