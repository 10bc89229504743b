/*
 * Runs one of two callbacks on an ItemCallback, chosen by kind. Kind 0 casts it to Function0 for
 * runCallback, and any other value casts it to Function2 for invokeTrueFalse. The constructor
 * takes the argument first and kind second.
 */
package com.beldevan.android.ui.compose.navigation;

import db.ItemCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainRouteAltLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final ItemCallback arg;

    public MainRouteAltLambda(ItemCallback arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainNavGraphKt$mainNavGraph$1$1.runCallback((Function0) arg);
            default:
                return OfferNavGraphKt$offerNavGraph$1$7$1.invokeTrueFalse((Function2) arg);
        }
    }
}
