/*
 * Runs one of two popBackStack helpers on a stored controller, chosen by kind. Kind 0 passes the
 * controller directly. Any other value first casts it to J_2, which throws ClassCastException if
 * it is not one.
 */
package com.beldevan.android.ui.compose.navigation;

import k2.J_2;

import kotlin.jvm.functions.Function0;

public final class SearchFiltersMapLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final k2.l_2 navController;

    public SearchFiltersMapLambda(int kind, k2.l_2 navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DeleteAccountNavGraphKt$deleteAccountNavGraph$1$2.popBackStack(navController);
            default:
                return SearchFiltersNavGraphKt$searchFiltersNavGraph$1$4.popBackStack((J_2) navController);
        }
    }
}
