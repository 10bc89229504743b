/*
 * Relays a badge image request to BadgeScreen.BadgeImage. It passes the image id, BadgeImageColor,
 * size, e_2 modifier, two booleans and a Function0 taken at construction, plus the Composer given
 * to invoke.
 */
package app.offers.ui2;

import com.beldevan.android.vitae.components.badge.BadgeImageColor;

import androidx.compose.ui.e_2;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeImage implements Function2 {
    public final int imageId;
    public final BadgeImageColor entity;
    public final int size;
    public final boolean menuExpanded;
    public final Function0 action;
    public final e_2 modifier;
    public final int onClick;
    public final int onLongClick;
    public final boolean soonestPercent;

    /**
     * netInfoState becomes menuExpanded and z becomes soonestPercent. i2 and i3 become onClick and
     * onLongClick, which are int flag values, not callbacks.
     */
    public BadgeImage(int i, BadgeImageColor badgeImageColor, int size, e_2 modifier, boolean netInfoState, boolean z, Function0 function0, int i2, int i3) {
        this.imageId = i;
        this.entity = badgeImageColor;
        this.size = size;
        this.modifier = modifier;
        this.menuExpanded = netInfoState;
        this.soonestPercent = z;
        this.action = function0;
        this.onClick = i2;
        this.onLongClick = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int i = this.size;
        // Bit 0 is set before shuffling. For example, onClick 6 becomes 7, while an odd value such
        // as 7 stays 7.
        int i2 = this.onClick | 1;
        boolean netInfoState = this.menuExpanded;
        boolean z = this.soonestPercent;
        Function0 function0 = this.action;
        // onLongClick goes through unchanged as the last argument, after the shuffled flag value.
        BadgeScreen.BadgeImage(this.imageId, this.entity, i, this.modifier, netInfoState, z, function0, (Composer) obj, OnboardingScreens.shuffleBits(i2), this.onLongClick);
        return Unit.INSTANCE;
    }
}
