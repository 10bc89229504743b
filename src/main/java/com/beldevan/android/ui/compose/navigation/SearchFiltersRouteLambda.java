/*
 * Runs one of two callbacks chosen by kind and returns that call's result. Kind 0 calls
 * navigateToDeletedAccount with arg as a J_2, and any other value passes arg as a Function0 to
 * invokeOnClose.
 */
package com.beldevan.android.ui.compose.navigation;

import k2.J_2;

import kotlin.jvm.functions.Function0;

public final class SearchFiltersRouteLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final Object arg;

    public SearchFiltersRouteLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DeleteAccountNavGraphKt$deleteAccountNavGraph$1$1.navigateToDeletedAccount((J_2) arg);
            default:
                return SearchFiltersNavGraphKt$searchFiltersNavGraph$1$2.invokeOnClose((Function0) arg);
        }
    }
}
