package app.actions;

import api.ApiClient;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import session.SessionRequest;

import text.SnackbarMessage;
import text.TextStyle;

/**
 * Composable body that re-invokes TextEditionView with the arguments captured at construction.
 */
public final class RecomposeAction implements Function2 {
    public final String name;
    public final SessionRequest config;
    public final String title;
    public final SnackbarMessage scope;
    public final TextStyle state;
    public final Function0 onClick;
    public final int flags;
    public final ApiClient context;
    public final int count;

    public RecomposeAction(String name, SessionRequest config, String title, SnackbarMessage scope, Function0<Unit> onClick, ApiClient context, TextStyle state, int flags, int count) {
        this.name = name;
        this.config = config;
        this.title = title;
        this.scope = scope;
        this.onClick = onClick;
        this.context = context;
        this.state = state;
        this.flags = flags;
        this.count = count;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // The stored flags get their lowest bit set before going through shuffleBits. Count is
        // passed unchanged as the last argument.
        int n = OnboardingScreens.shuffleBits(this.flags | 1);
        TextEditionViewKt.TextEditionView(this.name, this.config, this.title, this.scope, this.onClick, this.context, this.state, composer2, n, this.count);
        return Unit.INSTANCE;
    }
}
