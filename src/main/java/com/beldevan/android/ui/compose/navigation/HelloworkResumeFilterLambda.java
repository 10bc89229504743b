/*
 * Runs one of two callbacks on a stored controller, chosen by kind. Kind 0 calls
 * navigateToMyCalreZo, and any other value calls the search-filters popBackStack helper.
 */
package com.beldevan.android.ui.compose.navigation;

import k2.J_2;

import kotlin.jvm.functions.Function0;

public final class HelloworkResumeFilterLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final k2.l_2 navController;

    public HelloworkResumeFilterLambda(int kind, k2.l_2 navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HelloworkResumeGraphKt$helloworkResumeGraph$1$1.navigateToMyCalreZo(navController);
            default:
                // Only this path casts the controller to J_2, so a controller of another type
                // throws ClassCastException here.
                return SearchFiltersNavGraphKt$searchFiltersNavGraph$1$3.popBackStack((J_2) navController);
        }
    }
}
