/*
 * Returns a value chosen by kind on each invoke: a new state holding true for kind 0 or false for
 * kind 2, Unit for kind 1, s_2.a(0) for kind 3, and a navigation destination for kinds 4 to 7 and
 * any other kind.
 */
package app.offers.detail;

import Y.s_2;

import app.keyinput.ComposeSupport;

import com.beldevan.android.ui.compose.navigation.Destinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationDestinationProvider implements Function0 {
    public final int kind;

    public NavigationDestinationProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeSupport.newState(Boolean.TRUE);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return ComposeSupport.newState(Boolean.FALSE);
            case 3:
                return s_2.a(0);
            case 4:
                return Destinations.DeleteAccount.create();
            case 5:
                return Destinations.Offer.create();
            case 6:
                return Destinations.Profile.MyCalreZo.build();
            case 7:
                return Destinations.SearchFilters.create();
            // Any kind above 8, or a negative one, gets the startup profile link destination
            // rather than Unit.
            default:
                return Destinations.Start.StartupMyProfileLinkView.build();
        }
    }
}
