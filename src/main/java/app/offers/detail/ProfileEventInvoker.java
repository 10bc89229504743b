/*
 * Serves as a two-argument composable lambda that renders the stored item in one of two ways. When
 * kc is 0 it shows the salary view of an Offer; for any other kc it shows the reset password
 * content for a PersonalInfoEditViewModel.
 */
package app.offers.detail;

import androidx.compose.runtime.Composer;

import account.PersonalInfoEditViewModel;
import app.login.ResetPasswordViewKt;
import app.offer.model.Offer;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileEventInvoker implements Function2 {
    public final int kc;
    public final Object item;

    /**
     * kc comes from the second int argument. The item must be the type that kc's branch casts to,
     * or invoke fails with ClassCastException.
     */
    public ProfileEventInvoker(int i, int i2, Object obj) {
        this.kc = i2;
        this.item = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kc;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        if (i != 0) {
            int n = OnboardingScreens.shuffleBits(1);

            ResetPasswordViewKt.ResetPasswordContent((PersonalInfoEditViewModel) this.item, composer, n);
        } else {
            int n = OnboardingScreens.shuffleBits(9);

            OfferDetailContentViewKt.SalaryView((Offer) this.item, composer, n);
        }

        return Unit.INSTANCE;
    }
}
