/*
 * Runs one navigation action, chosen by mode, on a stored navigator. Modes 0, 2, 3, 5 and any
 * unlisted value pop the back stack. Mode 1 tracks a CTA click for CV creation, then opens the
 * resume summary destination. Mode 4 opens the Profile MySearch destination. Each call returns
 * Unit.
 */
package app.di.wiring;

import app.account.ComposeHelpers;
import app.tracking2.Tracking;
import navigation.NavController2;
import com.beldevan.android.tracking.models.TrackingParam;
import com.beldevan.android.ui.compose.navigation.Destinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationCtaLambda implements Function0 {
    public final int mode;
    public final NavController2 navigator;

    public NavigationCtaLambda(int mode, NavController2 navigator) {
        this.mode = mode;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        NavController2 navigator;
        Object control;
        switch(this.mode) {
            case 0:
                NavController2 navigator1 = this.navigator;
                navigator1.popBackStack();
                return Unit.INSTANCE;

            case 1:
                NavController2 current = this.navigator;
                Tracking tracking = Tracking.INSTANCE;
                // Mode 1 alone does something besides navigating: it tracks the CTA click before
                // moving to the summary destination.
                ComposeHelpers.trackCreateCvClick(TrackingParam.CTA_CLICK);

                navigator = current;
                Destinations.HelloworkResume.Summary control2 = Destinations.HelloworkResume.Summary.INSTANCE;
                NavController2.navigateTo(navigator, control2, null, 6);
                return Unit.INSTANCE;

            case 2:
                navigator = this.navigator;
                navigator.popBackStack();
                return Unit.INSTANCE;

            case 3:
                current = this.navigator;
                current.popBackStack();
                return Unit.INSTANCE;

            case 4:
                navigator = this.navigator;
                control = Destinations.Profile.MySearch.INSTANCE;
                // Both forward navigations pass the destination singleton, null and 6 to
                // navigateTo, so only the destination differs between modes 1 and 4.
                NavController2.navigateTo(navigator, control, null, 6);
                return Unit.INSTANCE;

            case 5:
                navigator = this.navigator;
                navigator.popBackStack();
                return Unit.INSTANCE;

            default:
                navigator = this.navigator;
                navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
