/*
 * Runs one of two callbacks chosen by kind. Kind 0 calls popBackStackFromPreview with arg as a
 * controller, and any other value passes arg as a Function2 to invokeBothFalse. Each branch casts
 * arg, so it must match that branch's type.
 */
package com.beldevan.android.ui.compose.navigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HelloworkResumeOfferLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final Object arg;

    public HelloworkResumeOfferLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HelloworkResumeGraphKt$helloworkResumeGraph$1$5.popBackStackFromPreview((k2.l_2) arg);
            default:
                return OfferNavGraphKt$offerNavGraph$1$2$1.invokeBothFalse((Function2) arg);
        }
    }
}
