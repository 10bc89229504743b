/*
 * Runs one of two callbacks chosen by kind. Kind 0 calls navigateToPreview with arg as a
 * controller, and any other value passes arg as a Function0 to invokeOnClose. A mismatched arg
 * throws ClassCastException.
 */
package com.beldevan.android.ui.compose.navigation;

import kotlin.jvm.functions.Function0;

public final class SearchFiltersDispatchLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final Object arg;

    public SearchFiltersDispatchLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HelloworkResumeGraphKt$helloworkResumeGraph$1$1.navigateToPreview((k2.l_2) arg);
            default:
                return SearchFiltersNavGraphKt$searchFiltersNavGraph$1$4.invokeOnClose((Function0) arg);
        }
    }
}
