/*
 * Reruns one of three list calls with the composer, chosen by kind. Kind 0 runs
 * showAdditionalInfoSheet and kind 1 runs showPerksList, each with a List and a Function0; kind 2
 * runs AlertResultOffers with a k2.l_2 and a W7.l_2. The list and callback fields are typed Object
 * so both constructor shapes fit, and each branch casts them back.
 */
package app.offers.detail;

import Y.i_2;

import alerts.results.AlertResultsViewKt;

import app.offer.sheets.PerksSheetKt;
import app.onboarding.ui.OnboardingScreens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListBinder implements Function2 {
    public final int kind;
    public final Object callback;
    public final Object list;
    public final int position;

    /**
     * In this constructor, position works as a changed value for kinds 0 and 1. Passing kind 2
     * here would make invoke cast a List to k2.l_2 and fail.
     */
    public ListBinder(List list, Function0 callback, int position, int kind) {
        this.kind = kind;
        this.list = list;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        i_2 composer2 = (i_2) composer;
        Integer num = (Integer) obj;
        switch (i) {
            case 0:
                num.intValue();
                // A position of 4 becomes 4 | 1 = 5 before OnboardingScreens.shuffleBits.
                int shuffleBits = OnboardingScreens.shuffleBits(this.position | 1);
                AdditionalInfoSheetKt.showAdditionalInfoSheet((List) this.list, (Function0) this.callback, composer2, shuffleBits);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int perksChanged = OnboardingScreens.shuffleBits(this.position | 1);
                PerksSheetKt.showPerksList((List) this.list, (Function0) this.callback, composer2, perksChanged);
                return Unit.INSTANCE;
            default:
                num.getClass();
                // For kind 2, position is an ordinary argument, so the changed value is the fixed
                // OnboardingScreens.shuffleBits(1).
                AlertResultsViewKt.AlertResultOffers((k2.l_2) this.list, (W7.l_2) this.callback, this.position, composer2, OnboardingScreens.shuffleBits(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Always yields kind 2, which matches the types the default branch casts to.
     */
    public ListBinder(k2.l_2 navController, W7.l_2 hostState, int position, int changed) {
        this.kind = 2;
        this.list = navController;
        this.callback = hostState;
        this.position = position;
    }
}
