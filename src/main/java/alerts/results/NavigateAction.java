/*
 * Navigates with a stored l_2 controller to a destination built from a stored id. Selector 0 opens
 * Destinations.Alert.UpsertAlert for the id with flags true and false. Any other selector opens
 * Destinations.Company.CompanyDetailOffersFilterContracts for the id.
 */
package alerts.results;

import com.beldevan.android.ui.compose.navigation.Destinations;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0
{
    public final int selector;
    public final int id;
    public final l_2 navController;

    /**
     * The first argument is the id and the second is the selector, so swapping them opens the
     * wrong destination with the wrong id.
     */
    public NavigateAction(int i, int i2, l_2 navController) {
        selector = i2;
        this.navController = navController;
        id = i;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                l_2 navController2 = navController;
                int i = id;
                // The id is boxed because UpsertAlert takes an Integer, and null and 6 go to l_2.p
                // as given.
                l_2.p(navController2, new Destinations.Alert.UpsertAlert(true, Integer.valueOf(i), false), null, 6);
                return Unit.INSTANCE;
            default:
                int i2 = id;
                l_2 navController3 = navController;
                l_2.p(navController3, new Destinations.Company.CompanyDetailOffersFilterContracts(i2), null, 6);
                return Unit.INSTANCE;
        }
    }
}
