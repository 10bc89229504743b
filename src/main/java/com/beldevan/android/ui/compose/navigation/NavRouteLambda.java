/*
 * Dispatches on kind to one of three callbacks over a single untyped argument. Kind 0 calls
 * popBackStack with a controller, kind 1 calls navigateToMyProfile with a J_2, and any other value
 * passes a Function0 to invokeOnClose. The argument must have the type its branch casts to.
 */
package com.beldevan.android.ui.compose.navigation;

import k2.J_2;

import kotlin.jvm.functions.Function0;

public final class NavRouteLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final Object arg;

    public NavRouteLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DeleteAccountNavGraphKt$deleteAccountNavGraph$1$1.popBackStack((k2.l_2) arg);
            case 1:
                return MainNavGraphKt$mainNavGraph$1$2.navigateToMyProfile((J_2) arg);
            default:
                return SearchFiltersNavGraphKt$searchFiltersNavGraph$1$1.invokeOnClose((Function0) arg);
        }
    }
}
