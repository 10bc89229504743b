/*
 * Captures every argument of TextEditionView so that the view can be composed again later with the
 * same values. Invoking it with a Composer rebuilds the call and derives the bit argument from the
 * stored flags.
 */
package app.actions;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
    public final String name;
    public final TextFieldState config;
    public final String title;
    public final AnnotatedString scope;
    public final TextStyle state;
    public final Function0 onClick;
    public final int flags;
    public final FocusRequester context;
    public final int count;

    public RecomposeAction(String name, TextFieldState config, String title, AnnotatedString scope, Function0<Unit> onClick, FocusRequester context, TextStyle state, int flags, int count) {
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


    /**
     * flags | 1 always sets the lowest bit before shuffleBits sees it, so stored flags 6 become 7
     * and 7 stays 7. count is passed through unchanged as the final argument.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int n = OnboardingScreens.shuffleBits(this.flags | 1);
        TextEditionViewKt.TextEditionView(this.name, this.config, this.title, this.scope, this.onClick, this.context, this.state, composer2, n, this.count);
        return Unit.INSTANCE;
    }
}
