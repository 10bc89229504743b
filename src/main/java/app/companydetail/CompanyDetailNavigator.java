/*
 * Turns a stored company id into a navigation action. Each call builds one of two company
 * destinations from that id and hands it to the stored NavController, with kind choosing the
 * destination. Kind, controller and id are fixed at construction and never change, so every call
 * repeats the same navigation.
 */
package app.companydetail;

import com.beldevan.android.ui.compose.navigation.Destinations;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompanyDetailNavigator implements Function0 {
    // 0 opens the perks list, anything else the offer location filter.
    public final int kind;
    public final NavController $navController;
    public final int $companyId;

    /**
     * The argument order differs from the field order: the company id comes first, then kind, then
     * the controller.
     */
    public CompanyDetailNavigator(int companyId, int kind, NavController navController) {
        this.kind = kind;
        this.$navController = navController;
        this.$companyId = companyId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Destinations.Company.CompanyDetailPerksList perksList = new Destinations.Company.CompanyDetailPerksList(this.$companyId);
                    NavController.navigate(this.$navController, perksList, null, 6);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Destinations.Company.CompanyDetailOffersFilterLocations locations = new Destinations.Company.CompanyDetailOffersFilterLocations(this.$companyId);
                    NavController.navigate(this.$navController, locations, null, 6);
                    return Unit.INSTANCE;
                }
        }
    }
}
