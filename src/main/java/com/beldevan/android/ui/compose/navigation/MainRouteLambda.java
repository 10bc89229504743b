/*
 * Runs one of two callbacks chosen by kind. Kind 0 passes the stored ItemCallback as a Function1
 * to navigateToMyProfile, and any other value passes it as a Function2 to invokeTrueFalse. Either
 * cast throws ClassCastException if the object lacks that interface.
 */
package com.beldevan.android.ui.compose.navigation;

import db.ItemCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainRouteLambda implements Function0 {
    // Selects which navigation callback this instance runs.
    public final int kind;
    public final ItemCallback arg;

    public MainRouteLambda(ItemCallback arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainNavGraphKt$mainNavGraph$1$1.navigateToMyProfile((Function1) arg);
            default:
                return OfferNavGraphKt$offerNavGraph$1$6$1.invokeTrueFalse((Function2) arg);
        }
    }
}
