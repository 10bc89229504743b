/*
 * Reruns OfferDetailViewKt2.ApplyTunnelScreen with the composer and returns Unit. It passes the
 * kind, list type, position, flag, two k2.l_2 values, a W7.l_2 and two callbacks exactly as
 * stored.
 */
package app.offers.detail;

import Y.i_2;

import com.beldevan.android.core.models.offer.OffersListType;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OffersListBinder implements Function2 {
    public final int kind;
    public final OffersListType listType;
    public final int position;
    public final boolean enabled;
    public final k2.l_2 filterState;
    public final k2.l_2 sortState;
    public final W7.l_2 pagerState;
    public final Function0 onFirst;
    public final Function0 onSecond;

    /**
     * The values are kept as given, with no checks; here the kind is forwarded as an argument
     * rather than used to choose a branch.
     */
    public OffersListBinder(int kind, OffersListType offersListType, int position, boolean enabled, k2.l_2 filterState, k2.l_2 sortState, W7.l_2 pagerState, Function0 onFirst, Function0 onSecond, int changed) {
        this.kind = kind;
        this.listType = offersListType;
        this.position = position;
        this.enabled = enabled;
        this.filterState = filterState;
        this.sortState = sortState;
        this.pagerState = pagerState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        i_2 composer2 = (i_2) composer;
        ((Integer) obj).getClass();
        // The changed argument is the fixed result of OnboardingScreens.shuffleBits(1); the
        // Integer passed to invoke only has getClass called on it.
        OfferDetailViewKt2.ApplyTunnelScreen(this.kind, this.listType, this.position, this.enabled, this.filterState, this.sortState, this.pagerState, this.onFirst, this.onSecond, composer2, OnboardingScreens.shuffleBits(1));
        return Unit.INSTANCE;
    }
}
