/*
 * Shows the stored string through NotesSection.showNoteText, passing shuffleBits of the stored int
 * with bit 0 set.
 */
package app.offers.ui2;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabel implements Function2 {
    public final String onClick;
    public final int onLongClick;

    public TextLabel(String offer, int i) {
        this.onClick = offer;
        this.onLongClick = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Example: a stored int of 4 becomes 5 before shuffling, and 5 stays 5.
        NotesSection.showNoteText(this.onClick, (Composer) obj, OnboardingScreens.shuffleBits(this.onLongClick | 1));
        return Unit.INSTANCE;
    }
}
