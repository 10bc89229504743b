/*
 * A navigation callback. On each call it builds the hiring-process list destination for the stored
 * company id, navigates there with the stored NavController and returns Unit.
 */
package app.companydetail;

import com.beldevan.android.ui.compose.navigation.Destinations;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HiringProcessNavigator implements Function0 {
    public final NavController $navController;
    public final int $companyId;

    /**
     * The first argument is the company id and the second is the controller used for navigation.
     */
    public HiringProcessNavigator(int i, NavController navController) {
        this.$navController = navController;
        this.$companyId = i;
    }

    @Override
    public final Object invoke() {
        Destinations.Company.CompanyDetailHiringProcessList hiringProcessList = new Destinations.Company.CompanyDetailHiringProcessList(this.$companyId);
        NavController.navigate(this.$navController, hiringProcessList, null, 6);
        return Unit.INSTANCE;
    }
}
