/*
 * Returns a value chosen by kind on each invoke: a new state holding false for kind 0 or null for
 * kind 7, s_2.a(0) for kind 1, a navigation destination for kinds 2 to 6, and Unit for any other
 * kind.
 */
package app.offers.detail;

import Y.s_2;

import app.keyinput.ComposeSupport;

import com.beldevan.android.ui.compose.navigation.Destinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DestinationProvider implements Function0 {
    public final int kind;

    public DestinationProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so every invoke calls the factory or builder again.
        switch (this.kind) {
            case 0:
                return ComposeSupport.newState(Boolean.FALSE);
            case 1:
                return s_2.a(0);
            case 2:
                return Destinations.Company.create();
            case 3:
                return Destinations.Media.create();
            case 4:
                return Destinations.Profile.MyBookmarks.build();
            case 5:
                return Destinations.Search.SearchTunnelContractFilter.build();
            case 6:
                return Destinations.Start.StartupMyOffersLinkView.build();
            case 7:
                return ComposeSupport.newState(null);
            default:
                return Unit.INSTANCE;
        }
    }
}
