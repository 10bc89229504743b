/*
 * Selects one of four callbacks by kind and casts its single argument to the type each one needs.
 * Kind 0 calls navigateToDeletedAccountKeepEmail with a J_2, and kind 1 calls popRootBackStack
 * with a controller. Kind 2 passes a Function2 to invokeBothFalse, and any other value passes a
 * Function1 to invokeOnClose. A wrong argument type throws ClassCastException.
 */
package com.beldevan.android.ui.compose.navigation;

import k2.J_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteMultiLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final Object arg;

    public RouteMultiLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DeleteAccountNavGraphKt$deleteAccountNavGraph$1$2.navigateToDeletedAccountKeepEmail((J_2) arg);
            case 1:
                return HelloworkResumeGraphKt$helloworkResumeGraph$1$1.popRootBackStack((k2.l_2) arg);
            case 2:
                return OfferNavGraphKt$offerNavGraph$1$1$1.invokeBothFalse((Function2) arg);
            default:
                return SearchNavGraphKt$searchNavGraph$1$1$1.invokeOnClose((Function1) arg);
        }
    }
}
