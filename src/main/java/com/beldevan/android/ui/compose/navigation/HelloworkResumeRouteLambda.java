/*
 * Acts as a one-argument callback whose branch is fixed by kind. Kind 0 calls
 * navigateToFeedbackFromDeleted with the controller as a J_2 and the value as an M_2. Any other
 * kind calls navigateToExperiencesEdition with the value as a Long.
 */
package com.beldevan.android.ui.compose.navigation;

import k2.J_2;
import k2.M_2;

import kotlin.jvm.functions.Function1;

public final class HelloworkResumeRouteLambda implements Function1 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final k2.l_2 navController;

    public HelloworkResumeRouteLambda(int kind, k2.l_2 navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return DeleteAccountNavGraphKt$deleteAccountNavGraph$1$2.navigateToFeedbackFromDeleted((J_2) navController, (M_2) value);
            default:
                // A null value passes this Long cast unchanged.
                return HelloworkResumeGraphKt$helloworkResumeGraph$1$1.navigateToExperiencesEdition(navController, (Long) value);
        }
    }
}
