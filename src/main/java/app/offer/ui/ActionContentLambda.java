/*
 * Adapts one of three rendering calls to a two-argument function that takes a Composer and a boxed
 * Integer, picking the call by the stored kind and always returning Unit. Kind 0 calls
 * OfferTagsKt.render, kind 1 calls ResumeSectionsKt.IconButton, and every other kind calls
 * AppUtils.showSortSheet, each with the stored callback and the current composer.
 */
package app.offer.ui;

import app.onboarding.ui.OnboardingScreens;

import app.resume.summary.ResumeSectionsKt;

import app.update.AppUtils;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
    public final int kind;
    public final int $$default;
    public final Function0 $action;

    /**
     * Fixes kind to 1, so instances built here always take the IconButton branch, where value
     * becomes the first argument.
     */
    public ActionContentLambda(int value, Function0 action, int changed) {
        this.kind = 1;
        this.$$default = value;
        this.$action = action;
    }

    /**
     * Here kind is chosen by the caller; in kind 0 and the default branch the stored int has its
     * low bit set before shuffleBits.
     */
    public ActionContentLambda(Function0 action, int changed, int kind) {
        this.kind = kind;
        this.$action = action;
        this.$$default = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        Integer changedArg = (Integer)p2;
        switch (this.kind) {
            case 0: {
                // Unboxing throws NullPointerException on a null second argument; the value itself
                // is discarded.
                changedArg.intValue();
                OfferTagsKt.render(this.$action, composer, OnboardingScreens.shuffleBits(this.$$default | 1));
                break;
            }
            case 1: {
                changedArg.intValue();
                ResumeSectionsKt.IconButton(this.$$default, OnboardingScreens.shuffleBits(7), composer, this.$action);
                break;
            }
            default: {
                changedArg.intValue();
                AppUtils.showSortSheet(this.$action, composer, OnboardingScreens.shuffleBits(this.$$default | 1));
                break;
            }
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
