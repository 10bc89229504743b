/*
 * Captures one PromoScreenKt.PromoScreen call, made of a UiState, a label and seven Function0
 * callbacks. It repeats that call when invoked with a Composer and an Integer, returning Unit.
 */
package app.cards;

import androidx.compose.runtime.Composer;

import app.announcement.AnnouncementBoardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabRowInvoker implements Function2 {
    public final AnnouncementBoardViewModel.UiState item;
    public final String label;
    /**
     * All seven callbacks share the type Function0, so the compiler cannot catch a reordering.
     * invoke passes them as start, end, pause, resume, stop, reset, skip, the same order the
     * constructor takes them.
     */
    public final Function0 onEnd;
    public final Function0 onPause;
    public final Function0 onReset;
    public final Function0 onResume;
    public final Function0 onSkip;
    public final Function0 onStart;
    public final Function0 onStop;

    public TabRowInvoker(AnnouncementBoardViewModel.UiState item, String label, Function0 onStart, Function0 onEnd, Function0 onPause, Function0 onResume, Function0 onStop, Function0 onReset, Function0 onSkip, int i) {
        this.item = item;
        this.label = label;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onPause = onPause;
        this.onResume = onResume;
        this.onStop = onStop;
        this.onReset = onReset;
        this.onSkip = onSkip;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The change value is always the constant updateChangedFlags(1); no mask is kept.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        String label = this.label;
        Function0 onReset = this.onReset;
        Function0 onSkip = this.onSkip;
        PromoScreenKt.PromoScreen(this.item, label, this.onStart, this.onEnd, this.onPause, this.onResume, this.onStop, onReset, onSkip, composer, changed);
        return Unit.INSTANCE;
    }
}
