/*
 * Holds one navigation controller and runs one of two callbacks on it, chosen by kind. Kind 0
 * calls navigateToFeedback, and any other value calls the search-filters popBackStack helper. The
 * callback's result is returned as it is.
 */
package com.beldevan.android.ui.compose.navigation;

import k2.J_2;

import kotlin.jvm.functions.Function0;

public final class DeleteAccountRouteLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final J_2 navController;

    public DeleteAccountRouteLambda(J_2 navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DeleteAccountNavGraphKt$deleteAccountNavGraph$1$1.navigateToFeedback(navController);
            default:
                return SearchFiltersNavGraphKt$searchFiltersNavGraph$1$2.popBackStack(navController);
        }
    }
}
