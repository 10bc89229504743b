/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * Composer. Each constructor fixes mode and fills the shared Object fields in its own slot layout.
 * invoke switches on mode, casts each slot back to the type that constructor accepted, and
 * forwards everything with the Composer. A field's real type therefore depends on mode, so any new
 * constructor needs a matching case that reads the same slots.
 */
package app.actions;

import app.onboarding.ui.OnboardingScreens;
import app.milenia.summary.ResumeSummaryKt;

import api.ApiClient;

import home.ui.HomeViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavController2;

import runtime.Composer;

import session.SessionRequest;

import snackbar.SnackbarHostState;

import text.TextStyle;

public final class ComposeCallAdapter implements Function2 {
    /**
     * 0 for the text-edition constructor, 1 for the resume-summary one, 2 for the home one; invoke
     * sends every value other than 0 and 1 to the home branch.
     */
    public final int mode;
    public final Object name;
    public final Object context;
    public final Object state;
    public final Object title;
    public final Object subtitle;
    public final Object config;
    public final Function0 onClick;

    /**
     * Mode 0 layout: name and title are Strings, config the SessionRequest, context the ApiClient,
     * state the TextStyle.
     */
    public ComposeCallAdapter(String name, SessionRequest config, String title, String subtitle, Function0<Unit> onClick, ApiClient context, TextStyle state, int flags) {
        this.mode = 0;
        this.name = name;
        this.config = config;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.context = context;
        this.state = state;
    }

    /**
     * Mode 1 layout: name and title hold Function1 callbacks, subtitle, config and context hold
     * Function0 callbacks, and state holds the SnackbarHostState.
     */
    public ComposeCallAdapter(Function0<Unit> onClick, Function1<? super String, Unit> name, Function1<? super Boolean, Unit> title, Function0<Unit> subtitle, Function0<Unit> config, Function0<Unit> context, SnackbarHostState state, int flags) {
        this.mode = 1;
        this.onClick = onClick;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.config = config;
        this.context = context;
        this.state = state;
    }

    /**
     * Mode 2 layout: name holds the NavController2, title the SnackbarHostState, and subtitle,
     * config, context and state hold Function0 callbacks.
     */
    public ComposeCallAdapter(NavController2 name, SnackbarHostState title, Function0<Unit> onClick, Function0<Unit> subtitle, Function0<Unit> config, Function0<Unit> context, Function0<Unit> state, int flags) {
        this.mode = 2;
        this.name = name;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.config = config;
        this.context = context;
        this.state = state;
    }

    /**
     * Each branch passes shuffleBits(1) as the last argument, whatever the stored fields are. A
     * cast fails with ClassCastException if a slot holds a type its mode does not expect.
     */
    @Override
    public final Object invoke(Object $composer, Object changed) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) $composer;
                int flags = OnboardingScreens.shuffleBits(1);
                TextEditionViewKt.TextEditionViewWithDefaults((String) this.name, (SessionRequest) this.config, (String) this.title, (String) this.subtitle, this.onClick, (ApiClient) this.context, (TextStyle) this.state, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) $composer;
                int flags = OnboardingScreens.shuffleBits(1);
                ResumeSummaryKt.ResumeSummaryContent(this.onClick, (Function1) this.name, (Function1) this.title, (Function0) this.subtitle, (Function0) this.config, (Function0) this.context, (SnackbarHostState) this.state, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) $composer;
                int flags = OnboardingScreens.shuffleBits(1);
                HomeViewKt.HomeView((NavController2) this.name, (SnackbarHostState) this.title, this.onClick, (Function0) this.subtitle, (Function0) this.config, (Function0) this.context, (Function0) this.state, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
