/*
 * Picks one of two composables by variant and passes it the single stored object. For variant 0
 * the object is cast to e_2 for OfferDetailContent.LabelContent. Otherwise it is cast to Function0
 * for BackHeaderScreen.BackHeaderView.
 */
package app.offers.ui2;

import androidx.compose.ui.e_2;

import app.companydetail.BackHeaderScreen;
import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    // 0 renders the label content, any other value the back header
    public final int variant;
    /**
     * Its required type depends on variant. A mismatch is not caught at construction and fails
     * with ClassCastException only when invoke runs.
     */
    public final Object onClick;

    /**
     * The second int, not the first, becomes variant.
     */
    public ActionContent(int i, int i2, Object obj) {
        this.variant = i2;
        this.onClick = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                int iShuffleBits = OnboardingScreens.shuffleBits(1);
                OfferDetailContent.LabelContent((e_2) this.onClick, (Composer) obj, iShuffleBits);
                return Unit.INSTANCE;
            default:
                int iShuffleBits2 = OnboardingScreens.shuffleBits(1);
                BackHeaderScreen.BackHeaderView((Function0) this.onClick, (Composer) obj, iShuffleBits2);
                return Unit.INSTANCE;
        }
    }
}
