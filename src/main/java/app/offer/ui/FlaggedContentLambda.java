/*
 * Defers a call to BookmarkButtonKt.renderBookmarkButton, replaying the two booleans, the callback
 * and the extra flags captured at construction with the composer supplied at invoke time.
 */
package app.offer.ui;

import app.onboarding.ui.OnboardingScreens;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Content lambda with two boolean flags, a callback, changed-flags and default flags.
public final class FlaggedContentLambda implements Function2 {
    public final boolean first;
    public final boolean second;
    public final Function0 content;
    public final int changedFlagsSource;
    public final int extraFlags;

    public FlaggedContentLambda(boolean first, boolean second, Function0 content, int changedFlagsSource, int extraFlags) {
        this.first = first;
        this.second = second;
        this.content = content;
        this.changedFlagsSource = changedFlagsSource;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) $force).intValue();
        // The low bit is always set before shuffleBits, so a stored 4 is passed on as 5 and a
        // stored 5 stays 5.
        int combined = changedFlagsSource | 1;
        int $$changed = OnboardingScreens.shuffleBits(combined);
        BookmarkButtonKt.renderBookmarkButton(first, second, content, $composer2, $$changed, extraFlags);
        return Unit.INSTANCE;
    }
}
