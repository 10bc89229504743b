/*
 * Returns a value picked by kind on each invoke: Unit, a new boolean state set to false, a new int
 * state at 0, or a destination object from one of six Destinations accessors.
 */
package app.lambdas;

import app.keyinput.ComposeSupport;
import app.redirection3.RedirectionAction;
import app.redirection3.RedirectionActionType;
import com.beldevan.android.ui.compose.navigation.Destinations;

import compose.IntStateFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import state.StateFactory;

public final class RouteSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return ComposeSupport.newState(Boolean.FALSE);
            case 2:
                return IntStateFactory.create(0);
            case 3:
                return Destinations.Auth.a();
            case 4:
                return Destinations.Main.MainView.b();
            case 5:
                return Destinations.Onboarding.JobOnboarding.b();
            case 6:
                return Destinations.Response.a();
            case 7:
                return Destinations.Start.a();
            case 8:
                return Destinations.Utils.a();
            // Any kind outside 0 to 8 yields a new state holding a CreateAlert redirection action,
            // built afresh on each call.
            default:
                return StateFactory.of(new RedirectionAction(RedirectionActionType.CreateAlert.instance, null, 62));
        }
    }

    public final int kind;

    public RouteSupplier(int kind) {
        this.kind = kind;
    }
}
