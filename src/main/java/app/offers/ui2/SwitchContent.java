/*
 * Chooses between two composables by variant and reuses the untyped invoke and callback fields for
 * both. Variant 0 casts them to e_2 and Function0 for OfferDetailContent.ActionContent. Any other
 * variant casts them to EstimatedTraineeSalary and Function1 for SalarySheetKt.SalarySheet. The
 * boolean goes to either one.
 */
package app.offers.ui2;

import androidx.compose.ui.e_2;

import app.offer.model.EstimatedTraineeSalary;
import app.salary.SalarySheetKt;
import app.onboarding.ui.OnboardingScreens;

import db.ItemCallback;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchContent implements Function2 {
    // 0 renders the action content, any other value the salary sheet
    public final int variant;
    public final Object invoke;
    public final boolean menuExpanded;
    public final ItemCallback callback;

    /**
     * The last int becomes variant. The object and ItemCallback passed in must have the runtime
     * types that variant's branch casts to.
     */
    public SwitchContent(Object obj, boolean menuExpanded, ItemCallback jobCallback, int i, int i2) {
        this.variant = i2;
        this.invoke = obj;
        this.menuExpanded = menuExpanded;
        this.callback = jobCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                int iShuffleBits = OnboardingScreens.shuffleBits(1);
                e_2 text = (e_2) this.invoke;
                boolean netInfoState = this.menuExpanded;
                // The stored ItemCallback must also be a Function0 here, or ClassCastException is
                // raised at invoke time rather than at construction.
                Function0 function0 = (Function0) this.callback;
                OfferDetailContent.ActionContent((Composer) obj, iShuffleBits, text, function0, netInfoState);
                return Unit.INSTANCE;
            default:
                // The salary branch uses flag value 49 with shuffleBits; the action branch uses 1.
                int iShuffleBits2 = OnboardingScreens.shuffleBits(49);
                SalarySheetKt.SalarySheet((EstimatedTraineeSalary) this.invoke, this.menuExpanded, (Function1) this.callback, (Composer) obj, iShuffleBits2);
                return Unit.INSTANCE;
        }
    }
}
