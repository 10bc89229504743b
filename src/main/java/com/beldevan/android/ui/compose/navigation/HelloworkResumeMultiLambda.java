/*
 * Dispatches on kind to one of three callbacks over a single untyped argument. Kind 0 calls
 * navigateToWelcome, kind 1 calls popBackStack with arg as a controller, and any other value
 * passes arg as a Function2 to invokeFalseTrue. A mismatched argument throws ClassCastException.
 */
package com.beldevan.android.ui.compose.navigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HelloworkResumeMultiLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final Object arg;

    public HelloworkResumeMultiLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DeleteAccountNavGraphKt$deleteAccountNavGraph$1$3.navigateToWelcome((k2.l_2) arg);
            case 1:
                return HelloworkResumeGraphKt$helloworkResumeGraph$1$1.popBackStack((k2.l_2) arg);
            default:
                return OfferNavGraphKt$offerNavGraph$1$1$1.invokeFalseTrue((Function2) arg);
        }
    }
}
