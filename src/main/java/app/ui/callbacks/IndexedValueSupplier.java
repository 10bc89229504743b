/*
 * Returns a value chosen by a selector fixed at construction. Selector 0 gives the current
 * calendar year, selectors 1 and 8 give s_2.a(0), selectors 2 through 7 give serializers from
 * Destinations factories, and any other selector gives Unit.
 */
package app.ui.callbacks;

import Y.s_2;

import com.beldevan.android.ui.compose.navigation.Destinations;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Supplies one of several lazily computed values, picked by the selector. */
public final class IndexedValueSupplier implements Function0
{
    public final int selector;

    public IndexedValueSupplier(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // The year is computed on every invoke from the default Calendar, so it follows
                // the device clock and default time zone at call time, and it is boxed to Integer.
                return Calendar.getInstance().get(Calendar.YEAR);
            case 1:
                return s_2.a(0);
            case 2:
                return Destinations.Alert.IxbeDexLocationModal.createSerializer();
            case 3:
                return Destinations.Main.createSerializer();
            case 4:
                return Destinations.Onboarding.ContractOnboarding.createSerializer();
            case 5:
                return Destinations.Profile.MySituationSectorsMultipleReferentialItemPicker.createSerializer();
            case 6:
                return Destinations.Settings.SettingsPage.createSerializer();
            case 7:
                return Destinations.Start.StartupWebViewLinkView.createSerializer();
            case 8:
                return s_2.a(0);
            // Selectors outside 0 to 8, negative ones included, return Unit and do not throw.
            default:
                return Unit.INSTANCE;
        }
    }
}
