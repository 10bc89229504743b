/*
 * Navigates the stored controller to the UpsertAlert destination for the stored alert id. This is
 * the same call NavigateAction makes for selector 0, but without a selector.
 */
package alerts.results;

import com.beldevan.android.ui.compose.navigation.Destinations;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowUpsertAlertAction implements Function0
{
    public final l_2 navController;
    public final int alertId;

    /**
     * The id comes first and the controller second, the reverse of the field order.
     */
    public ShowUpsertAlertAction(int alertId, l_2 navController) {
        this.navController = navController;
        this.alertId = alertId;
    }

    @Override
    public final Object invoke() {
        l_2.p(this.navController, new Destinations.Alert.UpsertAlert(true, Integer.valueOf(this.alertId), false), null, 6);
        return Unit.INSTANCE;
    }
}
