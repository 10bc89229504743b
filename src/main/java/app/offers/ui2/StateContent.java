/*
 * Passes an e_2 value, two booleans, a ResumePickerState and a third boolean to
 * OfferDetailContent.StateContent, along with the Composer and OnboardingScreens.shuffleBits(1),
 * then returns Unit.
 */
package app.offers.ui2;

import androidx.compose.ui.e_2;

import app.onboarding.ui.OnboardingScreens;
import app.responses.detail.ResumePickerState;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateContent implements Function2 {
    public final e_2 onClick;
    public final boolean onLongClick;
    public final boolean onFocus;
    public final ResumePickerState state;
    public final boolean onRequestFocus;

    /**
     * Parameter names do not match types: menuExpanded is the e_2, soonestPercent and onClick are
     * the first two booleans, and currentLocation is the ResumePickerState.
     */
    public StateContent(e_2 menuExpanded, boolean soonestPercent, boolean onClick, ResumePickerState currentLocation, boolean z, int i) {
        this.onClick = menuExpanded;
        this.onLongClick = soonestPercent;
        this.onFocus = onClick;
        this.state = currentLocation;
        this.onRequestFocus = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        e_2 text = this.onClick;
        boolean z = this.onLongClick;
        boolean z2 = this.onFocus;
        // Arguments keep constructor order, so the three booleans are told apart only by position.
        OfferDetailContent.StateContent(text, z, z2, this.state, this.onRequestFocus, (Composer) obj, OnboardingScreens.shuffleBits(1));
        return Unit.INSTANCE;
    }
}
