/*
 * One two-argument function with three roles picked by kiwi. Kind 0 treats its arguments as an
 * offer id and a list position and navigates to the apply tunnel. Kind 1 renders
 * DestinationScreen, and any other kind renders RouteScreen, both with the stored NavController.
 * The same invoke receives either two Integers or a Composer and an Integer, so callers must match
 * kiwi to the argument types or the casts fail.
 */
package app.responses.detail;

import com.beldevan.android.core.models.offer.OffersListType;
import com.beldevan.android.ui.compose.navigation.Destinations;

import app.destination.DestinationScreenKt;
import app.onboarding.ui.OnboardingScreens;
import app.route.RouteScreenKt;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class OfferApplyTunnelAction implements Function2 {
    // 0 opens the apply tunnel, other values render a screen.
    public final int kiwi;
    public final NavController $navigator;

    /**
     * The changed argument is not kept; only the kind and the controller are stored.
     */
    public OfferApplyTunnelAction(int changed, int kind, NavController navigator) {
        this.kiwi = kind;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kiwi) {
            case 0:
                {
                    int offerId = (Integer) o;
                    int position = (Integer) o1;
                    // Position -1 selects RESPONSE_DETAIL. Any other position, for example 2,
                    // selects RESPONSE_DETAIL_SIMILAR and is also passed to the destination.
                    OffersListType referrer = position == -1 ? OffersListType.RESPONSE_DETAIL
                            : OffersListType.RESPONSE_DETAIL_SIMILAR;
                    Destinations.Offer.ApplyTunnel applyTunnel = new Destinations.Offer.ApplyTunnel(offerId, referrer,
                            position, false);
                    NavController.navigate($navigator, applyTunnel, null, 6);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = OnboardingScreens.shuffleBits(1);
                    DestinationScreenKt.DestinationScreen($navigator, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = OnboardingScreens.shuffleBits(1);
                    RouteScreenKt.RouteScreen($navigator, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    public OfferApplyTunnelAction(NavController offer) {
        this.kiwi = 0;
        this.$navigator = offer;
    }
}
