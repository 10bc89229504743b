/*
 * Performs one navigation step on the stored NavController2 when invoked, chosen by kind, and
 * returns Unit from every branch.
 */
package app.lambdas;

import app.compose.screens.NavigateFunction1;

import com.beldevan.android.core.models.auth.SignUpOrigin;
import com.beldevan.android.ui.compose.navigation.Destinations;

import navigation.NavController2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    @Override
    public final Object invoke() {
        // Kinds 0, 2, 4, 5, 6 and 7 each only pop the back stack; the chain is tested in order, so
        // the first matching kind decides the action.
        if (kind == 0) {
            navigator.popBackStack();
            return Unit.INSTANCE;
        } else if (kind == 1) {
            Destinations.Auth.LoginView LoginView = new Destinations.Auth.LoginView(false);
            navigator.navigate(new NavigateFunction1(0, navigator), LoginView);
            return Unit.INSTANCE;
        } else if (kind == 2) {
            navigator.popBackStack();
            return Unit.INSTANCE;
        } else if (kind == 3) {
            Destinations.Profile.MySearchAutocompleteJobModal MySearchAutocompleteJobModal = Destinations.Profile.MySearchAutocompleteJobModal.INSTANCE;
            NavController2.navigateDefault(navigator, MySearchAutocompleteJobModal, null, 6);
            return Unit.INSTANCE;
        } else if (kind == 4) {
            navigator.popBackStack();
            return Unit.INSTANCE;
        } else if (kind == 5) {
            navigator.popBackStack();
            return Unit.INSTANCE;
        } else if (kind == 6) {
            navigator.popBackStack();
            return Unit.INSTANCE;
        } else if (kind == 7) {
            navigator.popBackStack();
            return Unit.INSTANCE;
        } else {
            Destinations.Auth.LoginWithoutEmail LoginWithoutEmail = new Destinations.Auth.LoginWithoutEmail(SignUpOrigin.SETTINGS);
            NavController2.navigateDefault(navigator, LoginWithoutEmail, null, 6);
            return Unit.INSTANCE;
        }
    }

    public final int kind;

    public final NavController2 navigator;

    public NavigationAction(int kind, NavController2 navigator) {
        this.kind = kind;
        this.navigator = navigator;
    }
}
