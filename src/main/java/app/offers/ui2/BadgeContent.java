/*
 * Stores six booleans, four Function0 callbacks and an e_2 modifier. On invoke it passes them with
 * the Composer to BadgeScreen.BadgeContent, with OnboardingScreens.shuffleBits(1) as the flag
 * argument, and returns Unit. The fields only relay values; nothing is computed here.
 */
package app.offers.ui2;

import androidx.compose.ui.e_2;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeContent implements Function2 {
    public final boolean onClick;
    public final boolean onLongClick;
    public final boolean onFocus;
    public final Function0 onHover;
    public final e_2 modifier;
    public final boolean onChange;
    public final boolean onDismiss;
    public final boolean onLoad;
    public final Function0 listState;
    public final Function0 onRequestFocus;
    public final Function0 onStart;

    /**
     * Parameter names do not match the fields they fill. The four Function0 parameters
     * onExpandChange, onLocationsChange, function0 and onDropdownToggle go to onHover, onStart,
     * listState and onRequestFocus. The e_2 named text becomes modifier.
     */
    public BadgeContent(boolean menuExpanded, boolean soonestPercent, boolean onClick, boolean menuExpanded2, boolean z, boolean z2, Function0 onExpandChange, Function0 onLocationsChange, Function0 function0, Function0 onDropdownToggle, e_2 text, int i) {
        this.onClick = menuExpanded;
        this.onLongClick = soonestPercent;
        this.onFocus = onClick;
        this.onHover = onExpandChange;
        this.modifier = text;
        this.onChange = menuExpanded2;
        this.onDismiss = z;
        this.onLoad = z2;
        this.listState = function0;
        this.onRequestFocus = onDropdownToggle;
        this.onStart = onLocationsChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        boolean z = this.onClick;
        boolean z2 = this.onLongClick;
        boolean z3 = this.onFocus;
        boolean z4 = this.onChange;
        boolean z5 = this.onDismiss;
        boolean z6 = this.onLoad;
        Function0 function0 = this.onHover;
        Function0 function02 = this.onStart;
        Function0 function03 = this.listState;
        Function0 function04 = this.onRequestFocus;
        // Booleans and callbacks reach BadgeScreen.BadgeContent in the order they were given to
        // the constructor. Same-typed values differ only by position, so change the order in both
        // places or neither.
        BadgeScreen.BadgeContent(z, z2, z3, z4, z5, z6, function0, function02, function03, function04, this.modifier, (Composer) obj, OnboardingScreens.shuffleBits(1));
        return Unit.INSTANCE;
    }
}
