/*
 * Returns a fixed value picked by kind on each invoke: Unit, the number 196, a new int state
 * starting at 0, a destination object from one of six Destinations entries, or a random drawable
 * id.
 */
package app.lambdas;

import com.beldevan.android.R;
import com.beldevan.android.ui.compose.navigation.Destinations;

import compose.IntStateFactory;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.w_2;
import kotlin.jvm.functions.Function0;
import randomness.RandomSource;

public final class DefaultValueSupplier implements Function0 {

    @Override
    public final Object invoke() {
        // Kinds 2 and 9 each build a fresh state on every call rather than sharing one, and kinds
        // 0 and 10 both yield Unit.
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return 196;
            case 2:
                return IntStateFactory.create(0);
            case 3:
                return Destinations.Alert.AlertsList.b();
            case 4:
                return Destinations.Main.HomeScreen.b();
            case 5:
                return Destinations.Onboarding.EmailOnboarding.b();
            case 6:
                return Destinations.Profile.ResumesConsultationList.b();
            case 7:
                return Destinations.Settings.EvriLioSetting.b();
            case 8:
                return Destinations.Start.WelcomeScreen.b();
            case 9:
                return IntStateFactory.create(0);
            case 10:
                return Unit.INSTANCE;
            // Any kind outside 0 to 10, negative ones included, lands here.
            default:
                // picks one of the three drawables at random
                return ((Number) CollectionsKt.c0((Collection) w_2.i(new Integer[]{R.drawable.ic_settings, R.drawable.ic_location, R.drawable.ic_job_title}), RandomSource.DEFAULT)).intValue();
        }
    }

    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }
}
