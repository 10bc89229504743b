/*
 * A no-argument callback that opens the company offers filter. Each call passes the stored id and
 * NavController to CompanyDetailViewKt.openCompanyOffersFilter and returns Unit.
 */
package app.companydetail;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenActionRunner implements Function0 {
    public final int $offerId;
    public final NavController $navController;

    public ScreenActionRunner(int id, NavController navController) {
        this.$offerId = id;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        CompanyDetailViewKt.openCompanyOffersFilter(this.$offerId, this.$navController);
        return Unit.INSTANCE;
    }
}
