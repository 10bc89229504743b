/*
 * Renders either the smart apply form or the sector filter sheet when called with a composer. The
 * constructor that built the object fixes the choice. Each constructor stores its arguments in
 * shared generic fields and sets the mode. invoke casts the fields back to the types its branch
 * expects and forwards them with the composer and flags computed from 1.
 */
package app.apply.smartapply;

import W7.l_2;
import Y.i_2;
import app.onboarding.ui.OnboardingScreens;
import app.search.filters.SearchFiltersSheetViewModel;
import search.filters.checkablelist.SectorFilterViewKt;
import navigation.NavController2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationActionLambda implements Function2 {
    public final int mode;
    public final Object owner;
    /**
     * Holds the second navigator in mode 0 and a Function0 in mode 1. onConfirm likewise holds a
     * Function1 in mode 0 and a Function0 in mode 1.
     */
    public final Object onDismiss;
    public final Object onConfirm;
    public final l_2 state;

    public NavigationActionLambda(l_2 state, SearchFiltersSheetViewModel owner, Function0 onDismiss, Function0 onConfirm, int flags) {
        this.mode = 1;
        this.state = state;
        this.owner = owner;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    /**
     * Builds the smart apply form variant, mode 0. The other constructor sets mode 1, so the
     * default branch of invoke runs only for the sector filter.
     */
    public NavigationActionLambda(NavController2 owner, NavController2 onDismiss, l_2 state, Function1 onConfirm, int flags) {
        this.mode = 0;
        this.owner = owner;
        this.onDismiss = onDismiss;
        this.state = state;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                i_2 c = (i_2) composer;
                ((Integer) changed).getClass();
                int flags = OnboardingScreens.shuffleBits(1);
                l_2 hostState = this.state;
                Function1 onResult = (Function1) this.onConfirm;


                SmartApplyFormViewKt.SmartApplyForm(
                        (NavController2) this.owner,
                        (NavController2) this.onDismiss,
                        hostState, onResult, c, flags);

                return Unit.INSTANCE;

            default:
                i_2 c1 = (i_2) composer;
                ((Integer) changed).getClass();
                int flags1 = OnboardingScreens.shuffleBits(1);
                Function0 dismiss = (Function0) this.onDismiss;
                Function0 confirm = (Function0) this.onConfirm;


                SectorFilterViewKt.SectorFilterView(
                        this.state,
                        (SearchFiltersSheetViewModel) this.owner,
                        dismiss, confirm, c1, flags1);

                return Unit.INSTANCE;
        }
    }
}
